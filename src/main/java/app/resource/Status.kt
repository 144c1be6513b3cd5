package app.resource

/** The state of a [Resource]. */
enum class Status {
    LOADING,
    SUCCESS,
    ERROR
}

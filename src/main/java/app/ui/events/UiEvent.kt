package app.ui.events

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents a UI event
 * that should only be consumed once.
 */
class UiEvent<out T>(private val content: T) {

    private var consumed: Boolean = false

    /**
     * The first call returns the content and marks it consumed; every later call returns null.
     */
    fun getContentIfNotHandled(): T? {
        return if (consumed) {
            null
        } else {
            consumed = true
            content
        }
    }

    /** The property form of [getContentIfNotHandled], with the same one-time effect. */
    @get:JvmName("contentIfNotHandledProperty")
    val contentIfNotHandled: T? get() = getContentIfNotHandled()

    /**
     * Equality and hashCode use only content, not the consumed flag, so a consumed and a fresh
     * event can compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UiEvent<*>) return false

        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        return content?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "UIEvent(content=$content)"
    }
}

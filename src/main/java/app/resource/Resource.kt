/*
 * Wraps a load state with optional data and an optional error. The factory functions fix the
 * status, and only error sets the error field. The capitalized variants delegate to the lowercase
 * ones, with Loading and Error passing null data.
 */
package app.resource

data class Resource<out T> (
    val status: Status,
    val data: T? = null,
    val error: Throwable? = null
) {
    companion object FACTORY {
        fun <T>loading(data: T?): Resource<T> {
            return Resource(
                status = Status.LOADING,
                data = data
            )
        }

        fun <T>success(data: T?): Resource<T> {
            return Resource(
                status = Status.SUCCESS,
                data = data
            )
        }

        fun <T>error(data: T?, error: Throwable): Resource<T> {
            return Resource(
                status = Status.ERROR,
                data = data,
                error = error
            )
        }

        fun <T> Success(data: T?): Resource<T> = success(data)

        fun <T> Loading(): Resource<T> = loading(null)

        fun <T> Error(error: Throwable): Resource<T> = error(null, error)
    }
}

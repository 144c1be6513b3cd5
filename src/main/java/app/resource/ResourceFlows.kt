package app.resource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.debounce

/**
 * Debounces the emission of a [Resource] [Flow] only when it is in the [Status.LOADING] state.
 *
 * This is useful to avoid flashing of loading state UI elements.
 *
 * @param timeoutMillis the timeout in milliseconds to use when debouncing loading [Resource]s
 */
fun <T> Flow<Resource<T>>.debounceUnlessLoading(
    timeoutMillis: Long = 250L
): Flow<Resource<T>> = debounce { res -> if (res.isLoading()) timeoutMillis else 0 }

// Extension functions on [Resource]

/**
 * `true` if this [Resource] is in a terminal state; `false` otherwise.
 *
 * The terminal states are:
 * - [Status.ERROR]
 * - [Status.SUCCESS]
 */
fun Resource<*>?.isTerminal(): Boolean {
    // A null receiver and LOADING both give false.
    return this?.status == Status.ERROR || this?.status == Status.SUCCESS
}

/**
 * `true` if this [Resource] is in the [Status.ERROR] state; `false` otherwise.
 */
fun Resource<*>?.isError(): Boolean = this?.status == Status.ERROR

/**
 * `true` if this [Resource] is in the [Status.LOADING] state; `false` otherwise.
 */
fun Resource<*>?.isLoading(): Boolean = this?.status == Status.LOADING

/**
 * `true` if this [Resource] is `null` or [isLoading]; `false` otherwise.
 */
fun Resource<*>?.isEmptyOrLoading(): Boolean = this == null || this.isLoading()

/**
 * `true` if this [Resource] is in the [Status.SUCCESS] state; `false` otherwise.
 */
fun Resource<*>?.isSuccess(): Boolean = this?.status == Status.SUCCESS

// The same checks read as properties, the form some callers use. Their getters get their own JVM
// names because an is- property's getter would otherwise clash with the function of that name.

@get:JvmName("getIsTerminal")
val Resource<*>?.isTerminal: Boolean get() = isTerminal()

@get:JvmName("getIsError")
val Resource<*>?.isError: Boolean get() = isError()

@get:JvmName("getIsLoading")
val Resource<*>?.isLoading: Boolean get() = isLoading()

@get:JvmName("getIsSuccess")
val Resource<*>?.isSuccess: Boolean get() = isSuccess()

/**
 * Filters the [Resource]s that are in the [Status.LOADING] state before emission.
 */
fun <T> Flow<Resource<T>>.skipLoading(): Flow<Resource<T>> {
    return object : Flow<Resource<T>> {
        override suspend fun collect(collector: FlowCollector<Resource<T>>) {
            // Each collect of the returned flow collects the upstream again through a fresh
            // filtering wrapper.
            this@skipLoading.collect(LoadingFilteringCollector(collector))
        }
    }
}

/**
 * Maps the [data] value of this [Resource] using the given [operation].
 */
infix fun <T, R> Resource<T>.mapData(operation: (T?) -> R?): Resource<R> {
    // status and error are kept as they are. operation runs even when data is null and receives
    // null, for example for a LOADING resource that has no data.
    return Resource(status, operation(data), error)
}

/**
 * A [FlowCollector] that filters out emissions of [Resource]s that are in the
 * [Status.LOADING] state.
 */
private class LoadingFilteringCollector<T> constructor(
    private val collector: FlowCollector<Resource<T>>
) : FlowCollector<Resource<T>> {
    override suspend fun emit(value: Resource<T>) {
        // A LOADING resource is dropped even when it carries data, so downstream collectors see
        // only SUCCESS and ERROR.
        if (!value.isLoading()) {
            collector.emit(value)
        }
    }
}

package app.util2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers the app runs its work on. Callers read each one both as a property
 * (dispatchers.io) and as a function (dispatchers.io()); both give the same dispatcher.
 */
open class DispatcherProvider {
    open val io: CoroutineDispatcher get() = Dispatchers.IO
    open val main: CoroutineDispatcher get() = Dispatchers.Main
    open val default: CoroutineDispatcher get() = Dispatchers.Default

    fun io(): CoroutineDispatcher = io

    fun main(): CoroutineDispatcher = main

    fun default(): CoroutineDispatcher = default

    /** CPU-bound work: the default dispatcher. */
    fun computation(): CoroutineDispatcher = default

    /** The dispatcher for background work that names no other: the default one. */
    fun getDispatcher(): CoroutineDispatcher = default
}

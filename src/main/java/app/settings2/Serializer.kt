package app.settings2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Runs the device tag work of the app one task at a time, so a registration and a read of the
 * stored tags never interleave.
 */
@OptIn(ExperimentalCoroutinesApi::class)
object Serializer {
    val context: CoroutineContext = Dispatchers.IO.limitedParallelism(1)

    fun context(): CoroutineContext = context
}

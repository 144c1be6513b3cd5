package errorhandling

import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger

/**
 * Logs an exception that no one caught in a coroutine, instead of letting it end the app.
 */
fun exceptionHandler(): CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
    Logger.error(throwable)
}

package logging

import timber.log.Timber

/**
 * The app's logger. Every call goes to Timber, which the code also calls directly, so both end in
 * the same planted trees.
 */
object Logger {

    fun d(message: String) = Timber.d(message)

    fun d(t: Throwable?, message: String) = Timber.d(t, message)

    fun info(message: String) = Timber.i(message)

    fun warn(message: String) = Timber.w(message)

    fun error(message: String) = Timber.e(message)

    fun error(t: Throwable?) = Timber.e(t)

    fun error(t: Throwable?, message: String) = Timber.e(t, message)

    fun e(t: Throwable?) = Timber.e(t)

    fun log(t: Throwable?) = Timber.e(t)

    fun logError(t: Throwable?) = Timber.e(t)

    fun logError(t: Throwable?, message: String) = Timber.e(t, message)

    fun logException(t: Throwable?) = Timber.e(t)
}

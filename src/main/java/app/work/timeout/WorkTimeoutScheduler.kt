/*
 * Arms a per-token timeout. schedule registers a runnable that asks the launcher to stop that
 * token's work after delayMillis, which defaults to 90 minutes. cancel removes that runnable and
 * unschedules it. Only the token map is guarded by lock; scheduler calls run outside it.
 */
package app.work.timeout

import androidx.work.RunnableScheduler
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import java.util.concurrent.TimeUnit

class WorkTimeoutScheduler @JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: WorkLauncher,
    private val delayMillis: Long = TimeUnit.MINUTES.toMillis(90)
) {

    private val lock: Any = Any()
    private val runnables =
        mutableMapOf<StartStopToken, Runnable>()

    /**
     * Does nothing for a token that was never scheduled or was already cancelled, because remove
     * then returns null.
     */
    fun cancel(token: StartStopToken) {
        val runnable =
            synchronized(lock) { runnables.remove(token) }
        runnable?.let {
            runnableScheduler.cancel(it)
        }
    }

    fun schedule(token: StartStopToken) {
        val runnable = Runnable {
            stopTimedOutWork(token)
        }
        synchronized(lock) {
            // Scheduling the same token again replaces its entry, so cancel unschedules only the
            // latest runnable.
            runnables[token] = runnable
        }
        runnableScheduler.scheduleWithDelay(
            delayMillis,
            runnable
        )
    }

    private fun stopTimedOutWork(token: StartStopToken) {
        launcher.stopWork(
            token,
            3
        )
    }
}

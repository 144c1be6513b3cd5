/*
 * Describes the app's own processes as builder-made process records. getRunningProcesses asks
 * ActivityManager for the running processes and keeps only those under this app's uid. It flags as
 * default the one whose name equals the application's process name. getCurrentProcess looks for
 * the current pid in that list. If the pid is not there, it builds a record from the
 * platform-reported process name instead. All records pass through buildProcessInfo, so its
 * defaults decide what callers see when fields are left out.
 */
package app.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import yc.f0_2

object ProcessInfoProvider {

    /**
     * From API 33 the name comes from Process.myProcessName(). From API 28 it comes from
     * Application.getProcessName(). Below API 28, or when that call returns null, the result is an
     * empty string.
     */
    private fun currentProcessName(): String = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName() ?: ""
        else -> ""
    }

    /**
     * Delegates with the default-process flag left at false.
     */
    fun buildNonDefaultProcessInfo(processName: String, pid: Int, importance: Int): f0_2.e_2.d_2.a_2.c_2 =
        buildProcessInfo(processName, pid, importance)

    // Builder setters in order: process name, pid, importance, default-process flag.
    fun buildProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false
    ): f0_2.e_2.d_2.a_2.c_2 = f0_2.e_2.d_2.a_2.c_2
        .a()
        .e(processName)
        .d(pid)
        .c(importance)
        .b(isDefaultProcess)
        .a()

    fun getRunningProcesses(context: Context): List<f0_2.e_2.d_2.a_2.c_2> {
        val myUid = context.applicationInfo.uid
        // Matched by exact equality below, not as a prefix, so a process named like "app:worker"
        // is not flagged as default.
        val defaultProcessNamePrefix = context.applicationInfo.processName

        // A missing ActivityManager or a null process list both fall back to an empty list, so the
        // result is empty rather than an error.
        return ((context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
            ?.runningAppProcesses ?: listOf())
            .filterNotNull()
            .filter { processInfo -> processInfo.uid == myUid }
            .map { processInfo ->
                buildProcessInfo(
                    processName = processInfo.processName,
                    pid = processInfo.pid,
                    importance = processInfo.importance,
                    isDefaultProcess = processInfo.processName == defaultProcessNamePrefix
                )
            }
    }

    /**
     * If the current pid is not in the running list, the fallback record has importance 0 and is
     * flagged non-default.
     */
    fun getCurrentProcess(context: Context): f0_2.e_2.d_2.a_2.c_2 =
        Process.myPid().let { pid ->
            // c() returns the pid of the process entry
            getRunningProcesses(context).find { processInfo -> processInfo.c() == pid }
                ?: buildProcessInfo(processName = currentProcessName(), pid = pid)
        }
}

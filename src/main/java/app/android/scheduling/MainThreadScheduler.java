/*
 * Supplies a scheduler bound to the main Looper. SchedulerHooks.initScheduler receives a callable
 * at class load, and that callable reads the nested holder, which is only initialized when call()
 * first runs. getMainThread passes the stored scheduler through SchedulerHooks.applyScheduler on
 * each call.
 */
package app.android.scheduling;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;

import schedulers.SchedulerHooks;

import java.util.concurrent.Callable;

public abstract class MainThreadScheduler {

    private static final Scheduler mainThreadScheduler =
            SchedulerHooks.initScheduler(new Callable<Scheduler>() {
                @Override
                public Scheduler call() {
                    return SchedulerHolder.scheduler;
                }
            });

    public static Scheduler getMainThread() {
        return SchedulerHooks.applyScheduler(mainThreadScheduler);
    }

    private abstract static class SchedulerHolder {
        static final Scheduler scheduler =
                new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}

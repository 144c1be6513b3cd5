/*
 * Lets optional global functions stand in for schedulers, either when a scheduler is first created
 * or whenever one is used. initScheduler runs the Callable directly or hands it to initHandler,
 * and applyScheduler passes a scheduler through schedulerHandler when one is set. Both reject null
 * input, and failures from handlers or callables go through ExceptionHelper.wrapOrThrow.
 */
package schedulers;

import io.reactivex.Scheduler;

import io.reactivex.internal.util.ExceptionHelper;

import io.reactivex.functions.Function;

import java.util.concurrent.Callable;

/**
 * Optional handlers that can wrap or replace schedulers.
 */
public abstract class SchedulerHooks {

    /**
     * Volatile, and each call reads it once into a local, so a single call sees one consistent
     * handler even if the field changes during it.
     */
    private static volatile Function initHandler;

    private static volatile Function schedulerHandler;

    static Object applyHandler(Function handler, Object value) {
        try {
            return handler.apply(value);
        } catch (Throwable ex) {
            // Every Throwable, checked ones included, goes to ExceptionHelper.wrapOrThrow, and its return value is
            // thrown.
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    static Scheduler callWithHandler(Function handler, Callable call) {
        // The handler receives the Callable itself, not the scheduler it would produce, and must
        // return a Scheduler.
        Scheduler result = (Scheduler)applyHandler(handler, call);
        if (result == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return result;
    }

    static Scheduler callDefault(Callable call) {
        try {
            Scheduler result = (Scheduler)call.call();
            if (result != null) {
                return result;
            }
            // Thrown inside the try, so this exception also passes through ExceptionHelper.wrapOrThrow before leaving.
            throw new NullPointerException("Scheduler Callable returned null");
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    public static Scheduler initScheduler(Callable defaultScheduler) {
        if (defaultScheduler != null) {
            Function f = initHandler;
            if (f == null) {
                return callDefault(defaultScheduler);
            }
            return callWithHandler(f, defaultScheduler);
        }
        throw new NullPointerException("scheduler == null");
    }

    public static Scheduler applyScheduler(Scheduler scheduler) {
        if (scheduler != null) {
            Function f = schedulerHandler;
            if (f == null) {
                // With no handler set, the same instance comes back unchanged.
                return scheduler;
            }
            // Unlike the init path, a null returned by the handler is passed back without a check.
            return (Scheduler)applyHandler(f, scheduler);
        }
        throw new NullPointerException("scheduler == null");
    }
}

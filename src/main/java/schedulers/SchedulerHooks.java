package schedulers;

import bn.u_2;

import fn.b_2;

import gn.o_2;

import java.util.concurrent.Callable;

/**
 * Optional handlers that can wrap or replace schedulers.
 */
public abstract class SchedulerHooks {

    /**
     * Volatile so a handler set on one thread is seen by readers on others. Methods copy it to a
     * local once, so the null check and the call use the same handler.
     */
    private static volatile o_2 initHandler;

    private static volatile o_2 schedulerHandler;

    static Object applyHandler(o_2 handler, Object value) {
        try {
            return handler.apply(value);
        } catch (Throwable ex) {
            // Every Throwable, checked ones included, goes to b_2.a, and its return value is
            // thrown.
            throw b_2.a(ex);
        }
    }

    static u_2 callWithHandler(o_2 handler, Callable call) {
        u_2 result = (u_2)applyHandler(handler, call);
        if (result == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return result;
    }

    static u_2 callDefault(Callable call) {
        try {
            u_2 result = (u_2)call.call();
            if (result != null) {
                return result;
            }
            // Thrown inside the try, so this exception also passes through b_2.a before leaving.
            throw new NullPointerException("Scheduler Callable returned null");
        } catch (Throwable ex) {
            throw b_2.a(ex);
        }
    }

    public static u_2 initScheduler(Callable defaultScheduler) {
        if (defaultScheduler != null) {
            o_2 f = initHandler;
            if (f == null) {
                return callDefault(defaultScheduler);
            }
            return callWithHandler(f, defaultScheduler);
        }
        throw new NullPointerException("scheduler == null");
    }

    public static u_2 applyScheduler(u_2 scheduler) {
        if (scheduler != null) {
            o_2 f = schedulerHandler;
            if (f == null) {
                return scheduler;
            }
            // Without a handler, the same instance comes back unchanged. A handler's result is not
            // null-checked here, unlike on the init path.
            return (u_2)applyHandler(f, scheduler);
        }
        throw new NullPointerException("scheduler == null");
    }
}

package app.android.scheduling;

import android.os.Handler;
import android.os.Message;

import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

/**
 * Runs tasks by posting Messages to the given Handler. Each message's callback is a
 * ScheduledRunnable.
 */
final class HandlerScheduler extends Scheduler {

    private final Handler handler;
    private final boolean async;

    HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Scheduler.c_2 b() {
        return new HandlerWorker(handler, async);
    }

    @Override
    public en.b_2 e(Runnable run, long delay, TimeUnit unit) {
        if (run == null) throw new NullPointerException("run == null");
        if (unit == null) throw new NullPointerException("unit == null");

        run = yn.a_2.u(run);
        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
        Message message = Message.obtain(handler, scheduled);
        // Asynchronous messages are not held back by the Looper's sync barriers.
        if (async) {
            message.setAsynchronous(true);
        }
        // toMillis truncates, so sub-millisecond delays become 0. sendMessageDelayed treats
        // negative delays as 0.
        handler.sendMessageDelayed(message, unit.toMillis(delay));
        return scheduled;
    }

    private static final class ScheduledRunnable implements Runnable, en.b_2 {

        private final Handler handler;
        private final Runnable runnable;

        private volatile boolean disposed;

        ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public void dispose() {
            // This cancels only a message that has not been delivered yet. A task that is already
            // running continues.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public void run() {
            // Throwables are handed to yn.a_2.s instead of propagating into the Looper.
            try {
                runnable.run();
            } catch (Throwable t) {
                yn.a_2.s(t);
            }
        }
    }

    /**
     * Every message is tagged with this worker, so dispose can remove all of them at once.
     */
    private static final class HandlerWorker extends Scheduler.c_2 {
        private final Handler handler;
        private final boolean async;

        private volatile boolean disposed;

        HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        public en.b_2 c(Runnable run, long delay, TimeUnit unit) {
            if (run == null) throw new NullPointerException("run == null");
            if (unit == null) throw new NullPointerException("unit == null");

            if (disposed) {
                return en.c_2.a();
            }

            run = yn.a_2.u(run);

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            // This token is what removeCallbacksAndMessages matches in dispose.
            message.obj = this;
            if (async) {
                message.setAsynchronous(true);
            }
            handler.sendMessageDelayed(message, unit.toMillis(delay));
            // Catches a dispose that ran between the first check and the send. That message
            // escaped the bulk removal, so it is removed here.
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return en.c_2.a();
            }

            return scheduled;
        }

        @Override
        public void dispose() {
            // The flag is set before the removal, so a concurrent c either returns early or
            // removes its own message in the re-check.
            disposed = true;
            handler.removeCallbacksAndMessages(this /* token */);
        }
    }
}

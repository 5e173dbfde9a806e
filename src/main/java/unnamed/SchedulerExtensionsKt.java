/*
 * Static helpers shaped like Kotlin extension functions: each passes its arguments unchanged to
 * the given ListenableScheduledExecutorService and returns that service's future as a raw
 * ScheduledFuture, so timing, cancellation and failure behaviour all come from the service.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class SchedulerExtensionsKt {

    public static ScheduledFuture schedule(ListenableScheduledExecutorService $this$schedule, Runnable command, long delay, TimeUnit unit) {

        return $this$schedule.schedule(command, delay, unit);
    }

    public static ScheduledFuture scheduleCallable(ListenableScheduledExecutorService $this$scheduleCallable, Callable callable, long delay, TimeUnit unit) {

        return $this$scheduleCallable.schedule(callable, delay, unit);
    }

    /**
     * A fixed rate measures the period between the starts of runs, while scheduleWithFixedDelay
     * below counts the delay from the end of one run to the start of the next.
     */
    public static ScheduledFuture scheduleAtFixedRate(ListenableScheduledExecutorService $this$scheduleAtFixedRate, Runnable command, long initialDelay, long period, TimeUnit unit) {

        return $this$scheduleAtFixedRate.scheduleAtFixedRate(command, initialDelay, period, unit);
    }

    public static ScheduledFuture scheduleWithFixedDelay(ListenableScheduledExecutorService $this$scheduleWithFixedDelay, Runnable command, long initialDelay, long delay, TimeUnit unit) {

        return $this$scheduleWithFixedDelay.scheduleWithFixedDelay(command, initialDelay, delay, unit);
    }
}

/*
 * Adds the scheduling methods of ScheduledExecutorService to a wrapping executor. Each schedule
 * call first passes the task through wrapTask or wrapCallable, which come from the superclass
 * side, then forwards it with unchanged timing arguments to the same executor that was given to
 * the superclass constructor. The four methods are final, so subclasses cannot bypass the wrapping
 * through them.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

@GwtIncompatible
@CanIgnoreReturnValue
public abstract class DelegatingScheduledExecutorService extends WrappingExecutorService implements ScheduledExecutorService {
   public final ScheduledExecutorService delegate;

   public DelegatingScheduledExecutorService(ScheduledExecutorService delegate) {
      super(delegate);
      this.delegate = delegate;
   }

   @Override
   public final ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
      return this.delegate.schedule(this.wrapTask(command), delay, unit);
   }

   @Override
   public final <V> ScheduledFuture<V> schedule(Callable<V> task, long delay, TimeUnit unit) {
      return this.delegate.schedule(this.wrapCallable(task), delay, unit);
   }

   @Override
   public final ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
      // For periodic scheduling the wrapped Runnable is the one re-run each period, so the
      // wrapping applies to every run, not just the first.
      return this.delegate.scheduleAtFixedRate(this.wrapTask(command), initialDelay, period, unit);
   }

   @Override
   public final ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
      return this.delegate.scheduleWithFixedDelay(this.wrapTask(command), initialDelay, delay, unit);
   }
}

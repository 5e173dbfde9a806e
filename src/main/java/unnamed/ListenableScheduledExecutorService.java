/*
 * Narrows the return type of the four ScheduledExecutorService scheduling methods to
 * ListenableScheduledFuture, so callers can attach listeners to delayed or periodic work. It also
 * carries the ListeningExecutorService methods.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import com.google.common.util.concurrent.ListenableScheduledFuture;

/**
 * A {@link java.util.concurrent.ScheduledExecutorService} that returns {@link ListenableScheduledFuture}
 * instances from its scheduling methods.
 */
@Beta
@GwtIncompatible
public interface ListenableScheduledExecutorService extends ScheduledExecutorService, ListeningExecutorService {

  @Override
  ListenableScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit);

  @Override
  <V> ListenableScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit);

  /**
   * As with ScheduledExecutorService, the future of a periodic task completes only when the task
   * throws or is cancelled.
   */
  @Override
  ListenableScheduledFuture<?> scheduleAtFixedRate(
      Runnable command, long initialDelay, long period, TimeUnit unit);

  @Override
  ListenableScheduledFuture<?> scheduleWithFixedDelay(
      Runnable command, long initialDelay, long delay, TimeUnit unit);
}

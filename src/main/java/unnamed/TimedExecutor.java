package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@Beta
@GwtIncompatible
public interface TimedExecutor {
    void runWithTimeout(Runnable runnable, long timeout, TimeUnit timeUnit) throws TimeoutException, InterruptedException;

    void runUninterruptiblyWithTimeout(Runnable runnable, long timeout, TimeUnit timeUnit) throws TimeoutException;

    @CanIgnoreReturnValue
    <T> T callWithTimeout(Callable<T> callable, long timeout, TimeUnit timeUnit) throws TimeoutException, ExecutionException;

    @CanIgnoreReturnValue
    <T> T callUninterruptiblyWithTimeout(Callable<T> callable, long timeout, TimeUnit timeUnit) throws TimeoutException, InterruptedException, ExecutionException;

    <T> T wrapWithTimeout(T t, Class<T> cls, long timeout, TimeUnit timeUnit);
}

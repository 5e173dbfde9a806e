/*
 * Forwards every executor call to the service that delegate() returns. The three plain submit
 * overloads route through the ListenableTask-returning methods on this object, so a subclass that
 * overrides those methods also intercepts plain submit calls.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import com.google.common.util.concurrent.ForwardingExecutorService;

@CanIgnoreReturnValue
@GwtIncompatible
public abstract class ForwardingExecutor extends ForwardingExecutorService implements ListeningExecutorService {
    /**
     * Called again on every forwarded call rather than cached, so a subclass may return a
     * different target over time.
     */
    @Override
    public abstract ListeningExecutorService delegate();

    @Override
    public <T> ListenableTask<T> submitCallable(Callable<T> task) {
        return this.delegate().submitCallable(task);
    }

    @Override
    public ListenableTask<?> submitRunnable(Runnable task) {
        return this.delegate().submitRunnable(task);
    }

    @Override
    public <T> ListenableTask<T> submitRunnableWithResult(Runnable task, T result) {
        return this.delegate().submitRunnableWithResult(task, result);
    }
    /**
     * Calls this object's method, not the delegate's, so that any subclass override still applies;
     * the return type is a raw Future.
     */
    @Override
    public Future submit(Runnable task, Object result) {
        return this.submitRunnableWithResult(task, result);
    }

    @Override
    public Future submit(Callable task) {
        return this.submitCallable(task);
    }

    @Override
    public Future submit(Runnable task) {
        return this.submitRunnable(task);
    }


}

/*
 * Wraps a listenable task so that blocking waits fail with the caller's own checked exception type
 * X instead of the standard concurrency exceptions. A subclass supplies mapException, which
 * converts each failure into an X that the getters then throw.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@Deprecated
@Beta
@GwtIncompatible
public abstract class CheckedFutureAdapter<V, X extends Exception> extends ForwardingListenableFuture.Simple<V> implements CheckedFuture<V, X> {
    public CheckedFutureAdapter(ListenableTask<V> delegate) {
        super(delegate);
    }

    @Override
    @CanIgnoreReturnValue
    public V getChecked() throws X {
        try {
            return get();
        } catch (InterruptedException e) {
            // Restores the thread's interrupt status before mapping, so code further up the stack
            // can still see the interruption.
            Thread.currentThread().interrupt();
            throw mapException(e);
        } catch (CancellationException | ExecutionException e) {
            throw mapException(e);
        }

    }

    @CanIgnoreReturnValue
    @Override
    public V getChecked(long timeout, TimeUnit unit) throws TimeoutException, X {
        try {
            // A TimeoutException is not caught here; it reaches the caller unchanged.
            return get(timeout, unit);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw mapException(e);
        } catch (CancellationException | ExecutionException e) {
            throw mapException(e);
        }
    }

    /**
     * Must return, not throw, an X for an interrupted, cancelled or failed wait; the caller throws
     * the returned value.
     */
    public abstract X mapException(Exception err);
}

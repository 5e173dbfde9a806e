package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future whose get methods throw one checked exception type (Guava's former CheckedFuture).
 */
public interface CheckedFuture<V, X extends Exception> extends ListenableTask<V> {
    V getChecked() throws X;

    V getChecked(long timeout, TimeUnit unit) throws TimeoutException, X;
}

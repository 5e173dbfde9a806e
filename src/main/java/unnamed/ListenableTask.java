/*
 * A Future that also accepts listeners, each paired with the executor to run it on.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableTask<V> extends Future<V> {
    void addListener(Runnable listener, Executor executor);
}

/*
 * A task that returns a ListenableTask and may throw any exception.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;

@FunctionalInterface
@Beta
@GwtCompatible
public interface AsyncCallable<V> {
    ListenableTask<V> call() throws Exception;
}

/*
 * FutureTask that also holds a list of listener runnables, each paired with an executor.
 * addListener adds entries to that list. When the task finishes, done hands the list to
 * RunnableExecutionList.execute. The static factories just call the matching constructors.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

@GwtIncompatible
public class ListenableFutureTask<V> extends FutureTask<V> implements ListenableTask<V> {

    private final RunnableExecutionList listeners = new RunnableExecutionList();

    public ListenableFutureTask(Callable<V> callable) {
        super(callable);
    }

    public ListenableFutureTask(Runnable runnable, V v) {
        super(runnable, v);
    }

    public static <V> ListenableFutureTask<V> createFromRunnable(Runnable runnable, V v) {
        return new ListenableFutureTask<>(runnable, v);
    }

    public static <V> ListenableFutureTask<V> createFromCallable(Callable<V> callable) {
        return new ListenableFutureTask<>(callable);
    }

    @Override
    public void addListener(Runnable runnable, Executor executor) {
        listeners.add(runnable, executor);
    }

    @Override
    public void done() {
        listeners.execute();
    }
}

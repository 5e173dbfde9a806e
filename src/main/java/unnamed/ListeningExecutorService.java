package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

/**
 * An executor service whose submissions answer with a {@link ListenableTask} (Guava's ListeningExecutorService).
 */
public interface ListeningExecutorService extends ExecutorService {
    <T> ListenableTask<T> submitCallable(Callable<T> task);

    ListenableTask<?> submitRunnable(Runnable task);

    <T> ListenableTask<T> submitRunnableWithResult(Runnable task, T result);
}

package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An executor service that wraps each task before handing it to its delegate (Guava's WrappingExecutorService).
 */
public abstract class WrappingExecutorService implements ExecutorService {

    public WrappingExecutorService(ExecutorService delegate) {
        com.google.common.base.Preconditions.checkNotNull(delegate);
    }

    public abstract <T> Callable<T> wrapCallable(Callable<T> callable);

    public Runnable wrapTask(Runnable command) {
        Callable<Object> wrapped = wrapCallable(Executors.callable(command, null));
        return () -> {
            try {
                wrapped.call();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        };
    }
}

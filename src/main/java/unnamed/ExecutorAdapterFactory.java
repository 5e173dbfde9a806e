package unnamed;

import java.util.concurrent.Executor;

/** The ResultAdapter.Factory whose callbacks run on the given executor. */
public final class ExecutorAdapterFactory extends ResultAdapter.Factory {

    final Executor callbackExecutor;

    ExecutorAdapterFactory(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }
}

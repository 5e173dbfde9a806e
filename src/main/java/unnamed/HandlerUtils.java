package unnamed;

import com.alibaba.android.arouter.thread.DefaultPoolExecutor;

/**
 * Runs work on the router's shared thread pool.
 */
public final class HandlerUtils {

    private HandlerUtils() {
    }

    public static void runAsync(Runnable task) {
        DefaultPoolExecutor.getInstance().execute(task);
    }
}

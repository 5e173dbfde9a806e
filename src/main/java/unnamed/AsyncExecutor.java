package unnamed;

import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

/**
 * 后台执行
 */
public final class AsyncExecutor {

    private AsyncExecutor() {
    }

    public static void execute(Runnable runnable) {
        ThreadUtils.runInGlobalWorkThread(runnable);
    }
}

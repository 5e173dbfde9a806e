package unnamed;

import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

/**
 * 在主线程分发异步结果
 */
public final class ResultDispatcher {

    private ResultDispatcher() {
    }

    public static <T> void success(ResultCallback3<T> callback, T result) {
        if (callback != null) ThreadUtils.runInUIThread(() -> callback.onSuccess(result));
    }

    public static <T> void fail(ResultCallback3<T> callback, String msg) {
        if (callback != null) ThreadUtils.runInUIThread(() -> callback.onFail(msg));
    }
}

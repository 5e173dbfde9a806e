/*
 * Sets DEFAULT_VALUE to 0; the static initializer also builds a map and main-thread Handler
 * without keeping either.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 应用常量
 */
public final class AppConstants2 {

    /**
     * 默认值
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // 创建后不保留引用的对象
        new ConcurrentHashMap<String, String>(32);
        new Handler(Looper.getMainLooper());
    }
}

/*
 * Guards plugin-framework setup behind a static enabled flag and throttles plugin initialisation.
 * Every public method except setEnabled returns at once until setEnabled(true) has been called, so
 * that call must come first. initPluginsThrottled allows at most one start per 30-minute window
 * and passes the retrying work to PluginLoader.
 */
package unnamed;

import android.content.Context;

import com.cyz.virtualapk.hostlib.PluginAPI;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 插件初始化器
 *
 * @description 统一管理插件的初始化流程，包含节流逻辑。
 */
public class PluginInitializer {
    private static long lastInitTime = 0;  // 记录上次初始化插件的时间
    /**
     * 30 × 60 × 1000 = 1,800,000 ms.
     */
    private static final long MIN_INTERVAL_MS = 30 * 60 * 1000;  // 30分钟的时间间隔
    private static boolean enabled = false;
    private static final int MAX_ATTEMPTS = 30;

    /**
     * 插件框架挂载宿主的 base context
     *
     * @param appContext  应用上下文
     */
    public static void attachPluginContext(Context appContext) {
        if (!enabled) return;
        PluginAPI.attachBaseContext(appContext);
    }

    /**
     * 宿主端初始化插件的加载和环境
     *
     * @param context  应用上下文
     */
    public static void initHostEnvironment(Context context) {
        if (!enabled) return;
        // 复制assets目录下的插件
        PluginFileManager.copyAssets(context);

    }

    public static void reportAndInitPlugins(Context context) {
        if (!enabled) return;
        // Reports the host version and then initialises plugins, with no throttling.
        new PluginVersionReporter(context).report(PluginAPI.getHostVersion(), null, null);
        PluginAPI.initPlugins(context);
    }

    /**
     * 设置插件初始化状态
     *
     * @param enabled  是否启用插件初始化
     */
    public static void setEnabled(boolean enabled) {
        PluginInitializer.enabled = enabled;
    }

    /**
     * 初始化插件
     *
     * @param context 应用上下文
     */
    public static void initPluginsThrottled(Context context) {
        if (!enabled) return;
        // 检查节流时间
        synchronized (PluginInitializer.class) {
            // The timestamp is recorded before loading starts, so even a failed run blocks
            // retries. For example, after a start at 0 min, a call at exactly 30 min counts as
            // inside the window and is skipped, while one at 31 min goes ahead.
            if (lastInitTime != 0 && (System.currentTimeMillis() - lastInitTime) <= MIN_INTERVAL_MS) {
                LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode(""));
                return;
            }
            lastInitTime = System.currentTimeMillis();
        }
        // 初始化插件
        PluginLoader.getInstance(context).initMaxRetry(context, PluginAPI.getHostVersion(),
                () -> PluginAPI.initPlugins(context));
    }
}

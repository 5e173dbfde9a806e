/*
 * Holds a last-time value in memory and in shared preferences. Writes go to both. Reads reload
 * from preferences once the cached value is more than thirty seconds behind the current clock.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;

/**
 * 上一次时间缓存工具
 *
 */
public class LastTimeCache {

    /** 缓存有效间隔 */
    private static final int CACHE_MS = 30 * 1000;

    /** 对应使用的SharedPreference */
    private final SharePrefenceUtils prefs = new SharePrefenceUtils(SceneAdSdk.getApplication(), StringDecoder.decode(""));

    /** 上一次时间 */
    private long lastTime = 0;

    /**
     * 设置上一次时间
     *
     * @param lastTime 上一次时间
     */
    public void setLastTime(long lastTime) {
        prefs.putLong(StringDecoder.decode(""), lastTime);
        this.lastTime = lastTime;
    }

    /**
     * 获取上一次时间，缓存超过有效间隔时从存储中重新读取
     *
     * @return 上一次时间
     */
    public long getLastTime() {
        // The check compares the clock with the stored time itself. The field starts at 0, so the
        // first call always reloads, and so does any call while the saved time is old.
        if (System.currentTimeMillis() - lastTime > CACHE_MS) {
            lastTime = prefs.getLong(StringDecoder.decode(""));
        }
        return lastTime;
    }

    /**
     * 获取缓存有效间隔
     *
     * @return 缓存有效间隔
     */
    public long getCacheInterval() {
        return CACHE_MS;
    }
}

package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/**
 * 广告缓存池操作
 */
public interface CacheOperations {

    /** 放入缓存池 */
    void cacheLoader(String key, AdLoader loader);

    /** 取出（不增加引用次数） */
    AdLoader peekLoader(String key);

    /** 移除过期缓存后是否还有可用缓存 */
    boolean hasLoader2(String key);

    void clearPool(String key);

    /** 取出（增加引用次数） */
    AdLoader takeLoader(String key);

    void removeLoader(String key, AdLoader loader);
}

package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/**
 * AdLoader注册接口，该接口统一管理AdLoader
 *
 */
public interface AdLoaderRegistry {

    String DEFAULT_KEY = StringDecoder.decode("");
    /**
     * 添加adLoad到全局
     *
     * @param adPath adPath
     * @param loader 要添加的loader
     */
    void addLoader(String adPath, AdLoader loader);

    /**
     * 替换adLoader
     *
     * @param adPath adPath
     * @param loader 要替换的loader
     */
    void replaceLoader(String adPath, AdLoader loader);

    /**
     * 获取loader
     *
     * @param adPath adPath
     * @return 对应的AdLoader
     */
    AdLoader getLoader(String adPath);

    /**
     * 如果存在则移除当前adLoader
     *
     * @param adPath adPath
     * @return 移除的AdLoader
     */
    AdLoader removeLoader(String adPath);

    /**
     * 释放该loader
     *
     * @param adPath adPath
     */
    void releaseLoader(String adPath);

    /**
     * 是否存在某个loader
     *
     * @param adPath adPath
     * @return 存在返回true，否则返回false
     */
    boolean hasLoader(String adPath);
}

package unnamed;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;

/**
 * 广告加载器组：组内加载器以链表相连（firstLoader -> getNextLoader()），
 * parentGroup 为本组失败后接着加载的下一组
 */
public abstract class AdLoaderGroup {

    public AdLoaderGroup parentGroup;
    public AdLoader firstLoader;
    public AdWorker adWorker;
    public IAdListener2 adListener;
    public Context context;
    public AdWorkerParams workerParams;
    /** 广告位 id */
    public String positionId;
    /** 缓存池 key */
    public String cacheKey;
    /** 日志 tag */
    public String poolKey;
    public String sourceName;
    public String stratifyName;
    public String groupTag;
    /** 分层优先级 */
    public int priority;
    public boolean isLoading;
    /** 超时后置为 true：之后加载成功的加载器只进缓存 */
    public boolean isReady;
    public int timeoutMillis = 5000;

    public AdLoaderGroup(AdSlotConfig config) {
        adWorker = config.getAdWorker();
        adListener = config.getListener();
        context = config.getContext();
        workerParams = config.getParams();
        positionId = config.getAdId();
        cacheKey = positionId;
        poolKey = positionId;
        priority = config.getAdType();
        stratifyName = config.getSceneName();
        groupTag = config.getSlotId();
        sourceName = "";
    }

    /* ---------------------------- 子类实现 ---------------------------- */

    /** 上报/通知当前的请求进度 */
    public abstract void loadAd();

    /** 本组无可用广告时的后续处理 */
    public abstract void initLoad();

    /** 开始加载组内所有加载器 */
    public abstract void releaseResources();

    /** 取出可展示的加载器 */
    public abstract AdLoader createLoader();

    public abstract boolean canShow();

    public abstract void showAd(Activity activity, int typeFrom);

    /** 组内加载器有了加载结果（成功或失败） */
    public abstract void onLoadFailed(AdLoader loader);

    public abstract void onShowFailed(AdLoader loader);

    /* ---------------------------- 链表 ---------------------------- */

    public void addLoader(AdLoader loader) {
        if (loader == null) return;
        loader.setNextLoader(null);
        loader.setParentAdLoaderStratifyGroup(this);
        int index = 0;
        if (firstLoader == null) {
            firstLoader = loader;
        } else {
            AdLoader last = firstLoader;
            index = 1;
            while (last.getNextLoader() != null) {
                last = last.getNextLoader();
                index++;
            }
            last.setNextLoader(loader);
        }
        loader.setIndex(index);
    }

    /** 放到组首（先从本组移除） */
    public void prependLoader(AdLoader loader) {
        if (loader == null) return;
        unlink(loader);
        loader.setParentAdLoaderStratifyGroup(this);
        loader.setNextLoader(firstLoader);
        firstLoader = loader;
    }

    private boolean unlink(AdLoader loader) {
        AdLoader prev = null;
        for (AdLoader l = firstLoader; l != null; prev = l, l = l.getNextLoader()) {
            if (l == loader) {
                if (prev == null) firstLoader = l.getNextLoader();
                else prev.setNextLoader(l.getNextLoader());
                l.setNextLoader(null);
                return true;
            }
        }
        return false;
    }

    public void removeLoader(AdLoader loader, boolean destroy) {
        if (unlink(loader) && destroy) loader.destroy();
    }

    /** 从组中移出（不销毁），通常随后放入缓存 */
    public void releaseLoader(AdLoader loader) {
        removeLoader(loader, false);
    }

    public void clearLoaders(boolean destroy) {
        AdLoader l = firstLoader;
        firstLoader = null;
        while (l != null) {
            AdLoader next = l.getNextLoader();
            l.setNextLoader(null);
            if (destroy) l.destroy();
            l = next;
        }
    }

    public boolean isEmpty() {
        return firstLoader == null;
    }

    /** 组内加载器都有了结果 */
    public boolean isAllFinished() {
        for (AdLoader l = firstLoader; l != null; l = l.getNextLoader()) {
            if (!l.mHasLoadResult) return false;
        }
        return true;
    }

    /** 本组及后续各组的加载器都已处理完 */
    public boolean isAllParentProcessed() {
        for (AdLoader l = firstLoader; l != null; l = l.getNextLoader()) {
            if (!l.mHasLoadResult && !l.isParentHasProcess()) return false;
        }
        return parentGroup == null || parentGroup.isAllParentProcessed();
    }

    /* ---------------------------- 缓存 ---------------------------- */

    public void cacheLoader(String key, AdLoader loader) {
        if (key != null && loader != null) AdCacheManager.getInstance().cacheLoader(key, loader);
    }

    public AdLoader getCachedLoader(String key) {
        return key == null ? null : AdCacheManager.getInstance().takeLoader(key);
    }

    /** 取缓存池中最优的加载器（用于替换已被转移展示的缓存） */
    public AdLoader pickBestLoader(boolean highEcpmPool) {
        if (cacheKey == null) return null;
        return highEcpmPool ? AdCacheManager.getInstance().getLoader(cacheKey)
                : AdCacheManager.getInstance().takeLoader(cacheKey);
    }

    /** 加载成功的加载器此刻是否可用 */
    public boolean canUseLoader(AdLoader loader) {
        return loader != null && loader.loadSucceed && !loader.isHasTransferShow()
                && (adWorker == null || !adWorker.isDestroy());
    }

    public void onLoadSuccess(AdLoader loader) {
        loader.markParentHasProcess();
    }

    public void notifyShowFailed(ErrorInfo errorInfo) {
        if (adListener != null) adListener.onAdShowFailed(errorInfo);
    }

    /* ---------------------------- 其他 ---------------------------- */

    public AdWorker getAdWorker() {
        return adWorker;
    }

    public long getBestWaiting() {
        return timeoutMillis;
    }

    public void setTimeoutMillis(int timeoutMillis) {
        if (timeoutMillis > 0) this.timeoutMillis = timeoutMillis;
    }

    /** 本组失败后接着加载的下一组 */
    public void setNextGroup(AdLoaderGroup next) {
        this.parentGroup = next;
    }

    public void release() {
        clearLoaders(true);
        if (parentGroup != null) parentGroup.release();
    }
}

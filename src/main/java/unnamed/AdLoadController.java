/*
 * Groups ad loaders for one slot and tracks, in adReady, whether the first loader has loaded. Load
 * and show failures both go through handleLoadResult, which sets that flag and posts the listener
 * callback through ThreadUtils. canShow and showAd both take the succeeded loader through
 * createLoader. When that loader is a cache, V-ad-pos-id or high-eCPM pool entry that supports
 * transfer, both methods ask pickBestLoader for a better loader, move it to the head of the group
 * and call themselves again, so the retry works on the new head.
 */
package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

/**
 * 广告加载器分组
 */
public class AdLoadController extends AdLoaderGroup {

    // 广告是否准备完成
    public boolean adReady;

    /**
     * Builds sourceName, the prefix of every log line in this class, from stratifyName, the scene
     * name, priority and a tag chosen by whether the ad worker is in V-ad-pos-id request mode.
     */
    public AdLoadController(AdSlotConfig adSlotConfig) {
        super(adSlotConfig);
        String key = StringDecoder.decode("");
        String show = adWorker.isVAdPosIdRequestMode() ? StringDecoder.decode("") : key;
        String format = StringDecoder.decode("");
        sourceName = format + stratifyName + StringDecoder.decode("") + adSlotConfig.getSceneName() + StringDecoder.decode("") + priority + StringDecoder.decode("") + show + StringDecoder.decode("");
    }

    /**
     * 处理广告加载结果
     * @param loader 广告加载器
     */
    private void handleLoadResult(AdLoader loader) {
        // An empty group has no loader to report on, so adReady and the listener are left
        // untouched.
        if (isEmpty()) {
            return;
        }
        // The result depends only on the loader's loadSucceed flag, not on which callback called
        // in, so a show-failure report for a loader that did load still ends in onAdLoaded.
        if (loader.loadSucceed) {
            // 如果当前广告加载成功则表示广告已经准备完成了
            adReady = true;
            LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") + loader.getIndex() + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getPositionId(), isLoading);
            // The listener is called through ThreadUtils.runInUIThread and not on the caller's
            // thread.
            ThreadUtils.runInUIThread(this::notifyLoaded);
        } else {
            // 表示加载失败了
            adReady = false;
            ThreadUtils.runInUIThread(this::notifyFailed);
        }
    }

    /**
     * 通知广告加载成功
     */
    private void notifyLoaded() {
        // With no listener attached the result is dropped silently, and adReady still holds the
        // outcome.
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /**
     * 通知加载失败
     */
    private void notifyFailed() {
        if (adListener != null) {
            adListener.onAdFailed(StringDecoder.decode(""));
        }
    }

    /**
     * Re-runs the failure path for the head loader, which logs and then re-reports its current
     * loadSucceed state to the listener.
     */
    private void retryLoad() {
        onShowFailed(firstLoader);
    }

    /**
     * 获取一个加载器分组
     */
    public static AdLoadController create(AdSlotConfig adSlotConfig, AdLoader loader) {
        // A controller made here starts with exactly the one given loader.
        AdLoadController controller = new AdLoadController(adSlotConfig);
        controller.addLoader(loader);
        return controller;
    }

    @Override
    public AdLoader createLoader() {
        // Returns the head's succeeded loader only while adReady is set; a null result is what
        // canShow and showAd treat as nothing to show.
        if (adReady && firstLoader != null) {
            return firstLoader.getSucceedLoader();
        }
        return null;
    }

    @Override
    public boolean canShow() {
        AdLoader loader = createLoader();
        if (loader != null) {
            // A swap is tried only for cache, V-ad-pos-id or high-eCPM pool loaders that also
            // allow transfer; the high-eCPM flag is passed on so pickBestLoader searches the
            // matching pool.
            if (loader.isCache() || loader.isVADPosIdRequest() || loader.isHighEcpmPoolCache()) {
                if (loader.isHasTransferShow()) {
                    AdLoader topLoader = pickBestLoader(loader.isHighEcpmPoolCache());
                    if (topLoader != null) {
                        LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") + topLoader.getPositionId(), isLoading);
                        releaseLoader(loader);
                        prependLoader(topLoader);

                        // After the swap the check runs again on the new head, which may swap once
                        // more.
                        return canShow();
                    }
                }
            }
            // Reached also when a transfer was wanted but no better loader was found, so the
            // current loader counts as showable.
            return true;
        }
        return false;
    }



    /**
     * Both loadAd and initLoad do nothing here; this group only reacts to loaders added through
     * addLoader.
     */
    @Override
    public void loadAd() { }

    @Override
    public void initLoad() {

    }

    @Override
    public void releaseResources() {
        // An empty group has no head loader to log or retry, so it returns early.
        if (isEmpty()) {
            return;
        }

        LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") + firstLoader.getPositionId());

        // Instead of freeing anything, this logs the head loader and posts retryLoad, which
        // re-reports its state to the listener.
        ThreadUtils.runInUIThread(this::retryLoad, false);
    }

    @Override
    public void onLoadFailed(AdLoader loader) {
        // Load failures and show failures share one path: log, then re-evaluate the loader through
        // handleLoadResult.
        LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") + loader.getIndex() + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode(""), isLoading);
        handleLoadResult(loader);
    }

    @Override
    public void onShowFailed(AdLoader loader) {
        LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") + loader.getIndex() + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode(""), isLoading);
        handleLoadResult(loader);
    }


    @Override
    public void showAd(Activity activity, int currentUseModel) {
        // A null loader means adReady was false or no head exists; adReady is cleared and show
        // failure -500 is reported.
        AdLoader loader = createLoader();
        if (loader == null) {
            LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""), isLoading);
            adReady = false;
            notifyShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
            return;
        } else {
            LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""), isLoading);
        }

        if (adReady) {
            LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""), isLoading);
            // Same transfer rule as canShow; a swapped-in loader is shown by calling showAd again
            // with the same activity and model.
            if (loader.isCache() || loader.isVADPosIdRequest() || loader.isHighEcpmPoolCache()) {
                if (loader.isHasTransferShow()) {
                    LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") + loader.getPositionId(), isLoading);
                    AdLoader topLoader = pickBestLoader(loader.isHighEcpmPoolCache());
                    if (topLoader != null) {
                        LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") + topLoader.getPositionId(), isLoading);
                        releaseLoader(loader);
                        prependLoader(topLoader);

                        showAd(activity, currentUseModel);
                    } else {
                        LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""), isLoading);
                        // With no better loader, V-ad-pos-id mode with an IAdListener2 gets code
                        // 506 through onAdShowFailed directly; every other case gets 503 through
                        // notifyShowFailed.
                        if (getAdWorker() != null && getAdWorker().isVAdPosIdRequestMode() && adListener instanceof IAdListener2) {
                            loader.showFailStat(StringDecoder.decode(""));
                            ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(506, StringDecoder.decode("")));
                            return;
                        }
                        loader.showFailStat(StringDecoder.decode(""));
                        notifyShowFailed(new ErrorInfo(503, StringDecoder.decode("")));
                    }
                    // Returns so that the loader that asked for a transfer is never shown itself.
                    return;
                }
            }

            // The normal path wraps the loader into a showable entity with the context, worker,
            // params and listener, then shows it.
            loader.toEntity(context, getAdWorker(), workerParams, adListener).show(activity, currentUseModel);
        } else {
            LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""), isLoading);
            // When not ready in V-ad-pos-id mode, a loader is taken from AdCacheManager by
            // cacheKey, put at the head and marked ready; the recursive call then goes through the
            // ready path.
            if (getAdWorker() != null && getAdWorker().isVAdPosIdRequestMode()) {
                AdLoader takeLoader = AdCacheManager.getInstance().takeLoader(cacheKey);
                if (takeLoader != null) {
                    // 转移加载器到当前队列首个元素开始展示
                    LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") + takeLoader.getPositionId(), isLoading);
                    releaseLoader(loader);
                    prependLoader(takeLoader);
                    adReady = true;
                    showAd(activity, currentUseModel);
                } else {
                    notifyShowFailed(new ErrorInfo(506, StringDecoder.decode("")));
                }
                return;
            }
            // Outside V-ad-pos-id mode a not-ready group just reports -500.
            notifyShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
        }
    }
}

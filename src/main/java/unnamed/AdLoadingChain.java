/*
 * Loads a group of ad loaders in parallel and picks the first usable success, or a held-back
 * fallback, when some loaders fail. It reports the result either to registered observers or, when
 * there are none, to the ad listener on the UI thread. releaseResources starts every loader and
 * schedules tryLoad after timeoutMillis. Results passed to handleLoaded update the best-eCPM
 * record, may announce a winner and cancel that timeout, and then go on to loadAd. When a group is
 * empty or exhausted, initLoad passes control to the parent group's releaseResources, and the root
 * group reports failure. The state that ties these steps together is isReady, loadSucceeded,
 * adShown and pendingLoader, plus the delayed tryLoad on mainHandler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.util.Observable;

/**
 * 广告加载组（多重广告加载）
 */
public abstract class AdLoadingChain extends AdLoaderGroup {
    // 观察者和被观察者
    public ObservableNotifier observable;
    // 标记广告加载成功
    public boolean loadSucceeded;
    // 待处理广告
    private AdLoader pendingLoader;
    // 已展示广告
    private boolean adShown;
    /**
     * Holds the highest-eCPM loader that this chain has seen and its backup, and is written only
     * by updateBest.
     */
    private final LoaderHolder bestLoaders = new LoaderHolder();

    /**
     * Recurses up through parent chains and returns the holder of the outermost ancestor chain
     * whose best is set. If root and child both have a best, the root's holder is returned; if no
     * ancestor has one, this chain's own holder is returned.
     */
    private LoaderHolder getBestLoaders() {
        if (parentGroup != null) {
            if (parentGroup instanceof AdLoadingChain) {
                LoaderHolder bestLoader = ((AdLoadingChain) parentGroup).getBestLoaders();
                if (bestLoader.best != null) {
                    return bestLoader;
                }
            }
        }
        return bestLoaders;
    }


    /**
     * Runs the timeout on the main thread; removeCallbacksAndMessages(null) is how a pending
     * tryLoad gets cancelled.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AdLoadingChain(AdSlotConfig config) {
        super(config);
    }

    /**
     * Timeout path, posted by releaseResources; setting isReady makes later results in
     * handleLoaded be logged, or released and cached, instead of announced.
     */
    private void tryLoad() {
        isReady = true;
        loadSucceeded = false;
        // 查询是否在缓存池中
        AdLoader cachedLoader = getCachedLoader(cacheKey);
        if (cachedLoader != null) {
            // 在缓存池中
            LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") + cachedLoader.getPositionId(), isLoading);
            // Puts the cached loader at the head of the list, which createLoader and
            // getAvailableLoader read once loadSucceeded is true.
            prependLoader(cachedLoader);
            loadSucceeded = true;
            notifyLoaded(cachedLoader);
            loadAd();
        } else {
            // 不在缓存池
            LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""), isLoading);
            // Only the root reports through loadAd here; initLoad then hands over to the parent,
            // or fails at the root.
            if (parentGroup == null) {
                loadAd();
            }
            initLoad();
        }
    }

    /**
     * When observers exist they take precedence over direct listener callbacks in loadAd,
     * notifyFailure and notifyLoaded.
     */
    private boolean hasObservers() {
        return observable != null && observable.countObservers() > 0;
    }

    /**
     * Pairs a chosen loader with the loader to fall back to after it.
     */
    public static final class LoaderHolder {
        public AdLoader best;

        public AdLoader next;
    }

    /**
     * Runs on the UI thread by way of notifyLoaded; the debug lines record source type, group
     * priority, weight, cache mode and position id.
     */
    private void notifyAdLoaded(AdLoader loader) {
        IAdListener listener;
        if (adWorker != null) {
            adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getSource().getSourceType());
            adWorker.appendDebugMessage(StringDecoder.decode("") + priority);
            adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getWeightL());
            adWorker.appendDebugMessage(StringDecoder.decode("") + adWorker.isCacheMode());
            adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getPositionId());
        }
        if ((listener = this.adListener) != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * Ties replace the current best because the test is "not lower": with a best of 5.0, a new 5.0
     * replaces it and 4.9 does not. The backup is the loader's own next loader, else the parent's
     * first loader; if neither exists, the previous backup is left unchanged.
     */
    private void updateBest(AdLoader loader) {
        if (bestLoaders.best != null) {
            // 已有广告时，仅当其 ecpm 不低于当前广告才覆盖
            if (!(loader.getEcpm() < bestLoaders.best.getEcpm())) {
                bestLoaders.best = loader;
                AdLoader loader2 = loader.getNextLoader();
                if (loader2 != null) {
                    // 如果当前广告拥有备用广告 则加入备用广告
                    bestLoaders.next = loader2;
                } else {
                    // 不拥有备用广告 则使用父节点的首个广告作为备用广告
                    if (parentGroup != null && parentGroup.firstLoader != null) {
                        bestLoaders.next = parentGroup.firstLoader;
                    }
                }
            }
        } else {
            bestLoaders.best = loader;
            AdLoader loader2 = loader.getNextLoader();
            if (loader2 != null) {
                bestLoaders.next = loader2;
            } else {
                if (parentGroup != null && parentGroup.firstLoader != null) {
                    bestLoaders.next = parentGroup.firstLoader;
                }
            }
        }
    }

    private void notifyAdFailed() {
        if (adWorker != null) {
            adWorker.appendDebugMessage(StringDecoder.decode(""));
        }
        if (adListener != null) {
            adListener.onAdFailed(StringDecoder.decode(""));
        }
    }

    @Override
    public void release() {
        // Cancels the pending timeout so that tryLoad cannot run after release.
        mainHandler.removeCallbacksAndMessages(null);
        super.release();
    }

    /**
     * Hands back the succeeded loader of this group, otherwise asks each ancestor in turn; it
     * gives null only at a root without success.
     */
    @Override
    public AdLoader createLoader() {
        if (loadSucceeded && firstLoader != null) {
            return firstLoader.getSucceedLoader();
        } else if (parentGroup != null) {
            // 向父节点进行请求
            return parentGroup.createLoader();
        } else {
            // 无节点可用
            return null;
        }
    }

    /**
     * Escalates by starting the parent's loaders; an empty parent escalates further through its
     * own initLoad.
     */
    @Override
    public void initLoad() {
        if (parentGroup != null) {
            LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") + groupTag, isLoading);
            // 交由父节点继续加载
            parentGroup.releaseResources();
        } else {
            notifyFailure();
        }
    }

    @Override
    public void releaseResources() {
        // An empty group starts nothing and escalates at once, so no timeout is scheduled for it.
        if (isEmpty()) {
            initLoad();
        } else {
            AdLoader AdLoader = firstLoader;
            // load all AdLoader in the group
            while (AdLoader != null) {
                LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") + AdLoader.getIndex() + StringDecoder.decode("") + AdLoader.getPositionId() + StringDecoder.decode("")
                        + AdLoader.getSource().getSourceType() + StringDecoder.decode(""), isLoading);
                AdLoader.load();
                // Counts one unit request for each loader started.
                getAdWorker().addUnitRequestNum(positionId);
                AdLoader = AdLoader.getNextLoader();
            }
            // If no usable result cancels this, tryLoad runs after timeoutMillis.
            mainHandler.postDelayed(this::tryLoad, timeoutMillis);
        }
    }

    /**
     * Load and show failures follow the same path; handleLoaded branches on the loader's own
     * loadSucceed flag.
     */
    @Override
    public void onLoadFailed(AdLoader loader) {
        LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") + loader.getIndex() + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") , isLoading);
        handleLoaded(loader);
        loadAd();
    }

    @Override
    public void onShowFailed(AdLoader loader) {
        LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") + loader.getIndex() + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") , isLoading);
        handleLoaded(loader);
        loadAd();
    }

    /**
     * 通知观察者，或按加载状态上报广告位请求事件
     */
    @Override
    public void loadAd() {
        // Observers receive an event and nothing is uploaded here. Otherwise the branches are
        // tested in order, and the first two upload only at the root, while a ready group with a
        // loader available uploads at any level.
        if (hasObservers()) {
            observable.notifyObservers(new AdEvent(StringDecoder.decode("")));
            return;
        }
        if (isAllFinished()) {
            if (parentGroup == null) {
                // 没有广告组了，回传请求数量到服务端
                getAdWorker().uploadAdUnitRequestEvent(positionId);
            }
        } else if (isAllParentProcessed() && !loadSucceeded) {
            if (parentGroup == null) {
                getAdWorker().uploadAdUnitRequestEvent(positionId);
            }
        } else if (isReady && createLoader() != null) {
            getAdWorker().uploadAdUnitRequestEvent(positionId);
        } else if (isReady && parentGroup == null) {
            getAdWorker().uploadAdUnitRequestEvent(positionId);
        } else if (isAllParentProcessed()) {
            getAdWorker().uploadAdUnitRequestEvent(positionId);
        }
    }

    /**
     * Creates the notifier lazily on the first observer.
     */
    public void addObserver(BiddingStratifyGroup observer) {
        if (observable == null) {
            observable = new ObservableNotifier();
        }

        observable.addObserver(observer);
    }

    /**
     * Ignores results for an empty group or after the timeout has fired, and records every other
     * result in updateBest before branching.
     */
    public void handleLoaded(AdLoader loader) {
        if (isEmpty()) {
            LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") , isLoading);
            return;
        }
        if (isReady) {
            LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""), isLoading);
            return;
        }
        updateBest(loader);
        if (loader.loadSucceed) {
            onLoadSuccess(loader);
            // isReady is read again after onLoadSuccess; when it is set, the loader is released
            // and cached rather than shown.
            if (isReady) {
                LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") + loader.getIndex() + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getPositionId(), isLoading);
                releaseLoader(loader);
                cacheLoader(cacheKey, loader);
            } else {
                boolean suitable = canUseLoader(loader);
                // The first usable success wins: the timeout is cancelled and adShown blocks any
                // second announcement.
                if (!adShown && suitable) {
                    mainHandler.removeCallbacksAndMessages(null);
                    loadSucceeded = true;
                    LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") + loader.getIndex() + StringDecoder.decode("") + loader.getPositionId() +
                            StringDecoder.decode("") + loader.getPositionId(), isLoading);
                    notifyLoaded(loader);
                    adShown = true;
                } else {
                    // 广告不可用 转入待处理层
                    if (pendingLoader == null || pendingLoader.getWeightL() > loader.getWeightL()) {
                        pendingLoader = loader;
                    }
                    LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") + loader.getIndex() + StringDecoder.decode("") + loader.getPositionId()
                            + StringDecoder.decode("") + loader.getPositionId(), isLoading);
                    releaseLoader(loader);
                    cacheLoader(cacheKey, loader);
                }
            }
        } else {
            // 若已有可用的广告但未加入成功
            if (pendingLoader != null && !adShown && canUseLoader(pendingLoader)) {
                mainHandler.removeCallbacksAndMessages(null);
                loadSucceeded = true;
                LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") + pendingLoader.getIndex() + StringDecoder.decode("") + pendingLoader.getPositionId() + StringDecoder.decode("")
                        + pendingLoader.getPositionId(), isLoading);
                prependLoader(pendingLoader);
                notifyLoaded(pendingLoader);
                adShown = true;
            } else if (isAllFinished() && pendingLoader == null) {
                mainHandler.removeCallbacksAndMessages(null);
                loadSucceeded = false;
                clearLoaders(true);
                if (!isReady) {
                    LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""), isLoading);
                    initLoad();
                }
            }
        }

    }

    /**
     * Like createLoader but without falling back to parents, so it returns null unless this group
     * succeeded.
     */
    public AdLoader getAvailableLoader() {
        if (loadSucceeded && firstLoader != null) {
            return firstLoader.getSucceedLoader();
        } else {
            return null;
        }
    }

    /**
     * Returns the holder chosen by getBestLoaders, which may belong to an ancestor chain.
     */
    public LoaderHolder getLoaderHolder() {
        return getBestLoaders();
    }

    public void notifyFailure() {
        if (hasObservers()) {
            observable.notifyObservers(new AdEvent(StringDecoder.decode("")));
        } else {
            // 无观察者时直接回调加载失败
            LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") + groupTag, isLoading);
            // The listener callback is posted to the UI thread.
            ThreadUtils.runInUIThread(this::notifyAdFailed);
        }

    }

    public void notifyLoaded(AdLoader AdLoader) {
        if (hasObservers()) {
            // The event carries this chain as its source, so observers can query the winning
            // group.
            AdEvent event = new AdEvent(StringDecoder.decode(""));
            event.source = this;
            observable.notifyObservers(event);
        } else {
            ThreadUtils.runInUIThread(() -> notifyAdLoaded(AdLoader));
        }
    }

    /**
     * Message object passed to observers, and source is set only for load events.
     */
    public final static class AdEvent {
        public static final String EVENT_LOADED = StringDecoder.decode("");

        public static final String EVENT_FAILED = StringDecoder.decode("");

        public final String message;

        public AdLoadingChain source;

        public AdEvent(String msg) {
            message = msg;
        }
    }

    /**
     * java.util.Observable delivers only when its changed flag is set, so setting it first makes
     * every call reach the observers.
     */
    public static final class ObservableNotifier extends Observable {

        @Override
        public void notifyObservers(Object data) {
            setChanged();
            super.notifyObservers(data);

        }
    }
}

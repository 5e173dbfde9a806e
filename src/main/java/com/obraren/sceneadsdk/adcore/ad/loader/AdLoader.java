package com.obraren.sceneadsdk.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.ad.view.style.IInteractionAdRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.IAdListenerProxy;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.util.Map;

import unnamed.AdDisplayCounter;
import unnamed.AdLoaderGroup;
import unnamed.AdSourceTypeResolver;
import unnamed.AdStatisticsReporter;

/**
 * 单个平台广告位的加载器：load() 先初始化平台再 loadAfterInit()，
 * 结果经监听代理回到所在的分层/竞价组；展示时 toEntity(...).show()
 */
public abstract class AdLoader {

    public String AD_LOG_TAG = "AdLoader";

    public Context context;
    public Context application;
    public Activity activity;
    protected AdSource source;
    public String positionId;
    public PositionConfigBean.PositionConfigItem positionConfigItem;
    /** 监听代理：加载结果交给所在组，展示回调交给展示方 */
    public IAdListener adListener;
    public AdWorkerParams params;
    public String sceneAdId;
    public int adType;
    public int adStyle;
    public NativeAd<?> nativeAdData;
    public StatisticsAdBean mStatisticsAdBean;

    public boolean loadSucceed;
    public boolean loadFailed;
    public boolean mHasLoadResult;
    public boolean hasCallBackADLoadORADFailed;
    public boolean isTimeOut;
    public boolean mIsClick;
    public boolean mIsNotifyShowEvent;
    public Double curADSourceEcpmPrice;
    public long bestWaiting;

    private IAdListener sourceListener;
    private IAdListener showListener;
    private AdLoader nextLoader;
    private AdLoaderGroup parentGroup;
    private boolean parentHasProcess;
    private int index;
    private AdWorker targetWorker;
    private String sessionId;
    private SceneAdRequest sceneAdRequest;
    private long requestConfigTimeCost;
    private long loadStartTime;
    private boolean needRecordShowCount;
    private boolean cache;
    private boolean hasTransferShow;
    private boolean vadPosIdRequest;
    private boolean highEcpmPoolCache;
    private int cacheQuoteCount;
    private int impressionOrder;
    private long cacheExpireAt = Long.MAX_VALUE;

    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        this.application = context != null ? context.getApplicationContext() : SceneAdSdk.getApplication();
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.positionId = positionConfigItem != null ? positionConfigItem.getAdId() : null;
        this.adType = positionConfigItem != null ? positionConfigItem.getAdType() : 0;
        this.sourceListener = adListener;
        this.adListener = new ListenerProxy();
        this.params = params;
        this.sceneAdId = sceneAdId;
        this.mStatisticsAdBean = new StatisticsAdBean();
        mStatisticsAdBean.setPositionId(positionId);
        mStatisticsAdBean.setAdPosId(sceneAdId);
        mStatisticsAdBean.setSourceId(source != null ? source.getSourceType() : null);
        mStatisticsAdBean.setPlacementId(positionId);
        mStatisticsAdBean.setAdType(adType);
        if (positionConfigItem != null) {
            mStatisticsAdBean.setAdPositionType(positionConfigItem.getAdPositionType());
            mStatisticsAdBean.setPriority(positionConfigItem.getPriorityS());
            mStatisticsAdBean.setWeight(positionConfigItem.getWeightL());
            mStatisticsAdBean.setAdEcpm(positionConfigItem.getEcpm());
        }
    }

    /* ------------------------------ 加载 ------------------------------ */

    /** 平台初始化完成后开始请求广告；成功回调 adListener.onAdLoaded()，失败 loadFailStat(msg) + loadNext() */
    protected void loadAfterInit() {
        loadFailStat("ad type not supported");
        loadNext();
    }

    /** 展示已加载的广告 */
    protected void doShow(Activity activity) {
        showFailStat("ad type not supported");
        adListener.onAdShowFailed();
    }

    public void load() {
        loadStartTime = SystemClock.uptimeMillis();
        mStatisticsAdBean.setStartRequestTime(loadStartTime);
        try {
            if (source != null && !source.isReady()) {
                source.init(application, SceneAdSdk.getParams());
            }
            if (source == null || !source.isReady()) {
                loadFailStat("ad source not ready");
                loadNext();
                return;
            }
            loadAfterInit();
        } catch (Throwable e) {
            LogUtils.loge(AD_LOG_TAG, e);
            loadFailStat(e.getClass().getName() + ":" + e.getMessage());
            loadNext();
        }
    }

    /** 本加载器加载失败，交给所在组继续（同层其他平台或下一层） */
    public void loadNext() {
        if (mHasLoadResult) return;
        loadFailed = true;
        loadSucceed = false;
        mHasLoadResult = true;
        hasCallBackADLoadORADFailed = true;
        dispatchResult();
    }

    public void resetLoadAdTimeOutHandler() {
        isTimeOut = false;
    }

    private void onLoadSucceed() {
        if (mHasLoadResult && loadSucceed) return;
        loadSucceed = true;
        loadFailed = false;
        mHasLoadResult = true;
        hasCallBackADLoadORADFailed = true;
        long now = SystemClock.uptimeMillis();
        mStatisticsAdBean.setFinishRequestTime(now);
        mStatisticsAdBean.setAdRequestTake(now - loadStartTime);
        AdStatisticsReporter.reportAdFill(mStatisticsAdBean);
        dispatchResult();
    }

    private void dispatchResult() {
        ThreadUtils.runInUIThread(() -> {
            AdLoaderGroup group = parentGroup;
            if (group != null) {
                group.onLoadFailed(this);
            }
        });
    }

    public void loadFailStat(String msg) {
        long now = SystemClock.uptimeMillis();
        mStatisticsAdBean.setFinishRequestTime(now);
        mStatisticsAdBean.setAdRequestTake(now - loadStartTime);
        LogUtils.loge(AD_LOG_TAG, getSourceName() + " " + positionId + " load failed: " + msg);
        AdStatisticsReporter.reportSourceRequest(mStatisticsAdBean, -1, msg);
    }

    public void showFailStat(String msg) {
        LogUtils.loge(AD_LOG_TAG, getSourceName() + " " + positionId + " show failed: " + msg);
    }

    private String getSourceName() {
        return source != null ? source.getSourceType() : "";
    }

    /* ------------------------------ 展示 ------------------------------ */

    /**
     * 准备展示：绑定展示方的回调
     */
    public AdLoader toEntity(Context context, AdWorker worker, AdWorkerParams params, IAdListener listener) {
        if (worker != null) this.targetWorker = worker;
        if (params != null) this.params = params;
        this.showListener = listener;
        if (context instanceof Activity) this.activity = (Activity) context;
        return this;
    }

    public void show(Activity activity, int typeFrom) {
        if (!loadSucceed || hasTransferShow) {
            showFailStat("not ready");
            adListener.onAdShowFailed();
            return;
        }
        hasTransferShow = true;
        if (activity != null) this.activity = activity;
        try {
            doShow(activity);
        } catch (Throwable e) {
            LogUtils.loge(AD_LOG_TAG, e);
            showFailStat(e.getMessage());
            adListener.onAdShowFailed();
        }
    }

    public void show(Activity activity) {
        show(activity, 0);
    }

    private IAdListener currentListener() {
        return showListener != null ? showListener : sourceListener;
    }

    /** 把原生广告渲染进 banner 容器（渲染器由 AdWorkerParams 的自定义样式工厂提供） */
    public void renderNativeView() {
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (nativeAdData == null || container == null || params.getCusStyleRenderFactory() == null) {
            showFailStat("no container or render");
            adListener.onAdShowFailed();
            return;
        }
        INativeAdRender render = params.getCusStyleRenderFactory()
                .getNativeAdRender(adStyle, container.getContext(), container, nativeAdData);
        if (render == null) {
            adListener.onAdShowFailed();
            return;
        }
        render = wrapperRender(render);
        container.removeAllViews();
        render.setNativeDate(nativeAdData);
        if (render.getAdContainer() != null && render.getAdContainer().getParent() == null) {
            container.addView(render.getAdContainer());
        }
        nativeAdData.setAdListener(adListener);
        if (render.getAdContainer() != null && render.getClickView() != null) {
            nativeAdData.doRegister(render.getAdContainer(), render.getClickView());
        }
    }

    public void renderNativeInteraction(Activity activity) {
        renderNativeView();
    }

    public INativeAdRender wrapperRender(INativeAdRender render) {
        return render;
    }

    public IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        return render;
    }

    /* ------------------------------ 生命周期 ------------------------------ */

    public void destroy() {
        if (nativeAdData != null) nativeAdData.unRegisterView();
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        destroy();
    }

    /* ------------------------------ 基本信息 ------------------------------ */

    public AdSource getSource() {
        return source;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getPositionType() {
        return positionConfigItem != null ? positionConfigItem.getAdPositionType() : 0;
    }

    public int getAdType() {
        return adType;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public AdSourceType getAdSourceType() {
        return AdSourceTypeResolver.resolveAdSourceType(this);
    }

    public boolean isVideo() {
        return source != null && source.isVideoAd(adType);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getWeightL() {
        return positionConfigItem != null ? positionConfigItem.getWeightL() : 0;
    }

    public int getPriorityS() {
        return positionConfigItem != null ? positionConfigItem.getPriorityS() : 0;
    }

    /** 当前 ecpm：有实时价格用实时价格，否则用配置价格 */
    public double getEcpm() {
        if (curADSourceEcpmPrice != null) return curADSourceEcpmPrice;
        return positionConfigItem != null ? positionConfigItem.getEcpm() : 0;
    }

    public double getEcpmByProperty() {
        if ((isBiddingMode() || isMultilevelMode()) && curADSourceEcpmPrice != null) return curADSourceEcpmPrice;
        return getEcpm();
    }

    public void setCurADSourceEcpmPrice(Double price) {
        this.curADSourceEcpmPrice = price;
        mStatisticsAdBean.setAdEcpm(price != null ? price : 0);
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    public IAdListener getSourceListener() {
        return sourceListener;
    }

    public Map<String, Object> getExtraStatistics() {
        return null;
    }

    public Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    public void setAdvertisersEvent() {
    }

    public String makeRewardCallbackUserid() {
        return SceneAdSdk.getPrdid() + "_" + sessionId;
    }

    public String makeRewardCallbackExtraData() {
        return "{}";
    }

    /* ------------------------------ 组/链表 ------------------------------ */

    public AdLoader getNextLoader() {
        return nextLoader;
    }

    public void setNextLoader(AdLoader nextLoader) {
        this.nextLoader = nextLoader;
    }

    /** 从本加载器起第一个加载成功的加载器 */
    public AdLoader getSucceedLoader() {
        for (AdLoader l = this; l != null; l = l.nextLoader) {
            if (l.mHasLoadResult && l.loadSucceed) return l;
        }
        return null;
    }

    /** 同上，服务端竞价已取得价格的也算 */
    public AdLoader getSucceedLoaderConsiderS2S() {
        for (AdLoader l = this; l != null; l = l.nextLoader) {
            if (l.mHasLoadResult && l.loadSucceed) return l;
            if (l.isBiddingModeS2s() && l.isBiddingStatusS2sGetPriceSuccess()) return l;
        }
        return null;
    }

    public AdLoaderGroup getParentAdLoaderStratifyGroup() {
        return parentGroup;
    }

    public void setParentAdLoaderStratifyGroup(AdLoaderGroup group) {
        this.parentGroup = group;
    }

    public void markParentHasProcess() {
        parentHasProcess = true;
    }

    public boolean isParentHasProcess() {
        return parentHasProcess;
    }

    public AdWorker getTargetWorker() {
        return targetWorker;
    }

    public void setTargetWorker(AdWorker worker, String sessionId) {
        this.targetWorker = worker;
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSceneAdRequest(SceneAdRequest request) {
        this.sceneAdRequest = request;
    }

    public SceneAdRequest getSceneAdRequest() {
        return sceneAdRequest;
    }

    public void setRequestConfigTimeCost(long cost) {
        this.requestConfigTimeCost = cost;
    }

    public void setNeedRecordShowCount(boolean need) {
        this.needRecordShowCount = need;
    }

    public boolean isNeedRecordShowCount() {
        return needRecordShowCount;
    }

    /* ------------------------------ 竞价 ------------------------------ */

    public boolean isBiddingMode() {
        int t = positionConfigItem != null ? positionConfigItem.getBidType() : 0;
        return t == 1 || t == 2;
    }

    public boolean isBiddingModeS2s() {
        return positionConfigItem != null && positionConfigItem.getBidType() == 2;
    }

    public boolean isMultilevelMode() {
        return positionConfigItem != null && positionConfigItem.getBidType() == 3;
    }

    public boolean isBiddingStatusS2sGetPriceSuccess() {
        return isBiddingModeS2s() && curADSourceEcpmPrice != null;
    }

    /** 竞价胜出（loser 为价格次高者，可空） */
    public void biddingECPMWin(AdLoader loser) {
    }

    /** 竞价失败 */
    public void biddingECPMLoss(AdLoader winner) {
    }

    /* ------------------------------ 缓存 ------------------------------ */

    public boolean isSupportCache() {
        return false;
    }

    public boolean isSupportPreLoad() {
        return isSupportCache();
    }

    public boolean isSupportCalculateECPM() {
        return isBiddingMode() || isMultilevelMode();
    }

    public boolean isCache() {
        return cache;
    }

    public AdLoader toCache() {
        cache = true;
        return this;
    }

    public boolean isHasTransferShow() {
        return hasTransferShow;
    }

    public boolean isVADPosIdRequest() {
        return vadPosIdRequest;
    }

    public void setVADPosIdRequest() {
        vadPosIdRequest = true;
    }

    public boolean isHighEcpmPoolCache() {
        return highEcpmPoolCache;
    }

    public void setHighEcpmPoolCache() {
        highEcpmPoolCache = true;
    }

    public void addCacheQuoteCount() {
        cacheQuoteCount++;
    }

    public int getCacheQuoteCount() {
        return cacheQuoteCount;
    }

    public void setImpressionOrder(int order) {
        impressionOrder = order;
        mStatisticsAdBean.setImpressionOrder(order);
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    /** @param minutes 缓存时限（分钟），<=0 表示不过期 */
    public void setCacheExpireTime(int minutes) {
        cacheExpireAt = minutes > 0 ? SystemClock.elapsedRealtime() + minutes * 60_000L : Long.MAX_VALUE;
    }

    public boolean isCacheExpired() {
        return SystemClock.elapsedRealtime() > cacheExpireAt;
    }

    /**
     * 监听代理：onAdLoaded/onAdFailed 记录结果并交给组，其余回调转给展示方
     */
    private final class ListenerProxy implements IAdListener2, IAdListenerProxy {

        @Override
        public IAdListener getSourceListener() {
            return currentListener();
        }

        @Override
        public void onAdLoaded() {
            onLoadSucceed();
        }

        @Override
        public void onAdFailed(String msg) {
            loadFailStat(msg);
            loadNext();
        }

        @Override
        public void onAdClicked() {
            mIsClick = true;
            AdStatisticsReporter.reportAdClick(mStatisticsAdBean);
            IAdListener l = currentListener();
            if (l != null) ThreadUtils.runInUIThread(l::onAdClicked);
        }

        @Override
        public void onAdShowed() {
            if (!mIsNotifyShowEvent) {
                mIsNotifyShowEvent = true;
                AdStatisticsReporter.reportAdDisplay(mStatisticsAdBean);
                // 展示计数：频控（ShowLimitChecker）与控量（needRecordShowCount）据此判断
                AdDisplayCounter.getInstance().recordAdLoad(AdLoader.this);
                if (needRecordShowCount) AdDisplayCounter.getInstance().recordKey(positionConfigItem.getRecordShowCountKey());
            }
            IAdListener l = currentListener();
            if (l != null) ThreadUtils.runInUIThread(l::onAdShowed);
        }

        @Override
        public void onAdShowFailed() {
            onAdShowFailed(new ErrorInfo(-1, "show failed"));
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            IAdListener l = currentListener();
            if (l == null) return;
            ThreadUtils.runInUIThread(() -> {
                if (l instanceof IAdListener2) ((IAdListener2) l).onAdShowFailed(errorInfo);
                else l.onAdShowFailed();
            });
        }

        @Override
        public void onAdClosed() {
            AdStatisticsReporter.reportAdClose(mStatisticsAdBean);
            IAdListener l = currentListener();
            if (l != null) ThreadUtils.runInUIThread(l::onAdClosed);
        }

        @Override
        public void onVideoFinish() {
            AdStatisticsReporter.reportAdVideoFinish(mStatisticsAdBean);
            IAdListener l = currentListener();
            if (l != null) ThreadUtils.runInUIThread(l::onVideoFinish);
        }

        @Override
        public void onRewardFinish() {
            IAdListener l = currentListener();
            if (l != null) ThreadUtils.runInUIThread(l::onRewardFinish);
        }

        @Override
        public void onStimulateSuccess() {
            IAdListener l = currentListener();
            if (l != null) ThreadUtils.runInUIThread(l::onStimulateSuccess);
        }

        @Override
        public void onSkippedVideo() {
            IAdListener l = currentListener();
            if (l != null) ThreadUtils.runInUIThread(l::onSkippedVideo);
        }
    }
}

package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.core.bean.AdInfo;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.SceneUtil;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdConfigManager;
import unnamed.AdConfigManager2;
import unnamed.AdConfigStore;
import unnamed.AdListener;
import unnamed.AdLoaderGroup;
import unnamed.AdStatisticsReporter;
import unnamed.StratifyLoaderBuilder;

/**
 * 一个广告位的加载与展示：
 * load() 取广告位配置（失败用本地缓存的配置）→ 分层/竞价加载器组 → 回调 onAdLoaded/onAdFailed；
 * show(activity) 由加载器组展示
 */
public class AdWorker {

    private static final String TAG = "AdWorker";
    /** 配置了缓存的广告位，SceneAdSdk.preLoadAd() 时预加载 */
    private static final Set<String> CACHE_POSITIONS = ConcurrentHashMap.newKeySet();

    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private IAdListener adListener;
    private final IAdListener2 innerListener = new InnerListener();

    private String position;
    private String sessionId;
    private PositionConfigBean positionConfig;
    private AdLoaderGroup loaderGroup;
    private boolean preLoad;
    private volatile boolean destroyed;
    private int unitRequestNum;
    private boolean unitRequestUploaded;
    private final StringBuilder debugMessage = new StringBuilder();

    public AdWorker(Context context, SceneAdRequest request) {
        this(context, request, null, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.request = request;
        this.params = params != null ? params : new AdWorkerParams();
        this.adListener = listener;
    }

    public void setAdListener(IAdListener listener) {
        this.adListener = listener;
    }

    /* ------------------------------ 加载 ------------------------------ */

    public void load() {
        load(false);
    }

    /** 预加载：加载成功的广告只进缓存池 */
    public void preload() {
        load(true);
    }

    private void load(boolean preLoad) {
        if (destroyed) return;
        this.preLoad = preLoad;
        if (!SceneAdSdk.hasSdkInit()) {
            innerListener.onAdFailed("sdk not init");
            return;
        }
        releaseGroup();
        unitRequestNum = 0;
        unitRequestUploaded = false;
        sessionId = SceneUtil.newSessionId();
        position = AdConfigManager2.getInstance().mapPositionId(request.getAdProductId());
        final long start = SystemClock.uptimeMillis();
        AdConfigManager.getInstance(context).requestConfig(position, TAG, new AdListener() {
            @Override
            public void onSuccess(PositionConfigBean bean) {
                AdConfigStore.savePositionConfig(position, bean);
                startLoad(bean, SystemClock.uptimeMillis() - start);
            }

            @Override
            public void onError(int code, String message) {
                PositionConfigBean cached = AdConfigStore.loadPositionConfig(position);
                if (cached != null) {
                    startLoad(cached, SystemClock.uptimeMillis() - start);
                } else {
                    innerListener.onAdFailed(code + ":" + message);
                }
            }
        });
    }

    private void startLoad(PositionConfigBean bean, long requestTimeCost) {
        if (destroyed) return;
        positionConfig = bean;
        if (bean.isCache()) CACHE_POSITIONS.add(request.getAdProductId());
        StratifyLoaderBuilder.StratifyRequestHolder holder = new StratifyLoaderBuilder.StratifyRequestHolder();
        holder.sessionId = sessionId;
        holder.preLoad = preLoad;
        holder.context = context;
        holder.positionConfig = bean;
        holder.worker = this;
        holder.sceneAdRequest = request;
        holder.requestTimeCost = requestTimeCost;
        AdLoaderGroup group;
        try {
            group = StratifyLoaderBuilder.buildStratifiedLoader(holder);
        } catch (RuntimeException e) {
            LogUtils.loge(TAG, e);
            group = null;
        }
        if (group == null) {
            innerListener.onAdFailed("no ad source for position " + position);
            return;
        }
        loaderGroup = group;
        group.releaseResources();
    }

    static void preloadCachePositions(Context context) {
        for (String productId : CACHE_POSITIONS) {
            new AdWorker(context, new SceneAdRequest(productId)).preload();
        }
    }

    /* ------------------------------ 展示 ------------------------------ */

    public boolean isReady() {
        return loaderGroup != null && loaderGroup.canShow();
    }

    public void show(Activity activity) {
        show(activity, 0);
    }

    public void show(Activity activity, int typeFrom) {
        if (destroyed || loaderGroup == null) {
            innerListener.onAdShowFailed(new ErrorInfo(-500, "ad not loaded"));
            return;
        }
        loaderGroup.showAd(activity, typeFrom);
    }

    /** 已加载广告的信息，未加载时为空 */
    public AdInfo getAdInfo() {
        AdLoader loader = loaderGroup != null ? loaderGroup.createLoader() : null;
        if (loader == null) return null;
        return new AdInfo(loader.getSource() != null ? loader.getSource().getSourceType() : null,
                loader.getPositionId(), loader.getEcpm());
    }

    public void destroy() {
        destroyed = true;
        releaseGroup();
    }

    private void releaseGroup() {
        if (loaderGroup != null) {
            loaderGroup.release();
            loaderGroup = null;
        }
    }

    public boolean isDestroy() {
        return destroyed;
    }

    /* ------------------------------ 供加载器组使用 ------------------------------ */

    public String getPosition() {
        return position;
    }

    public IAdListener2 getADListener() {
        return innerListener;
    }

    public AdWorkerParams getParams() {
        return params;
    }

    public SceneAdRequest getRequest() {
        return request;
    }

    public boolean isNormalMode() {
        return true;
    }

    public boolean isCacheMode() {
        return positionConfig != null && positionConfig.isCache();
    }

    public boolean isPushCacheMode() {
        return false;
    }

    public boolean isFillHighEcpmMode() {
        return false;
    }

    public boolean isFillHighEcpmPoolMode() {
        return false;
    }

    public boolean isFillVAdPosIdCacheMode() {
        return false;
    }

    public boolean isLoadVAdPosIdHostRequest() {
        return false;
    }

    public boolean isVAdPosIdRequestMode() {
        return false;
    }

    /** 填充高价模式下的最低价 */
    public Double getLowestEcmp() {
        return null;
    }

    public void appendDebugMessage(String msg) {
        if (SceneAdSdk.isDebug()) debugMessage.append(msg).append('\n');
    }

    public String getDebugMessage() {
        return debugMessage.toString();
    }

    public void addUnitRequestNum(String positionId) {
        unitRequestNum++;
    }

    /** 上报本次请求的代码位请求数（每次加载一次） */
    public void uploadAdUnitRequestEvent(String positionId) {
        if (unitRequestUploaded) return;
        unitRequestUploaded = true;
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.setAdPosId(request.getAdProductId());
        bean.setPositionId(positionId);
        bean.setSessionId(sessionId);
        bean.setUnitRequestNum(unitRequestNum);
        AdStatisticsReporter.reportAdSession(bean);
    }

    /**
     * 加载器组回调到这里，再转给应用（主线程）
     */
    private final class InnerListener implements IAdListener2 {

        private void post(Runnable r) {
            ThreadUtils.runInUIThread(() -> {
                if (!destroyed && adListener != null) r.run();
            });
        }

        @Override
        public void onAdLoaded() {
            post(() -> adListener.onAdLoaded());
        }

        @Override
        public void onAdFailed(String msg) {
            LogUtils.loge(TAG, position + " load failed: " + msg);
            post(() -> adListener.onAdFailed(msg));
        }

        @Override
        public void onAdClicked() {
            post(() -> adListener.onAdClicked());
        }

        @Override
        public void onAdShowed() {
            post(() -> adListener.onAdShowed());
        }

        @Override
        public void onAdShowFailed() {
            onAdShowFailed(new ErrorInfo(-1, "show failed"));
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            post(() -> {
                if (adListener instanceof IAdListener2) ((IAdListener2) adListener).onAdShowFailed(errorInfo);
                else adListener.onAdShowFailed();
            });
        }

        @Override
        public void onAdClosed() {
            post(() -> adListener.onAdClosed());
        }

        @Override
        public void onVideoFinish() {
            post(() -> adListener.onVideoFinish());
        }

        @Override
        public void onRewardFinish() {
            post(() -> adListener.onRewardFinish());
        }

        @Override
        public void onStimulateSuccess() {
            post(() -> adListener.onStimulateSuccess());
        }

        @Override
        public void onSkippedVideo() {
            post(() -> adListener.onSkippedVideo());
        }
    }
}

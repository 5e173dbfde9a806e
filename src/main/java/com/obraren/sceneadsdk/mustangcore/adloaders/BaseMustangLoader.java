/*
 * Shared loading and tracking for Mustang ad loaders. loadAfterInit requests an ad plan using the
 * source's app id and the position id. On success it stores the plan, may replace adStyle, wraps
 * the native ad object with the listener proxy and notifies the outer listener. On error it moves
 * on to the next loader and records the failure. The proxy reports the first show and the first
 * click back through the same request service, and the showed and clicked flags keep each report
 * to at most one per loader.
 */
package com.obraren.sceneadsdk.mustangcore.adloaders;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.mustangcore.MustangSource;

import java.util.Map;

import unnamed.AdPlanCallback;
import unnamed.AdRequest;
import unnamed.AdRequestManager;
import unnamed.AdSourceTypeResolver;
import unnamed.NativeAdObject;
import unnamed.NativeAdWithListeners;
import unnamed.StringDecoder;

public abstract class BaseMustangLoader extends AdLoader {
    /**
     * Null until a plan loads; while it is null the proxy sends no reports.
     */
    public AdPlanDto adPlan;
    private Map<String, Object> extraStatistics;

    /**
     * Passed twice to NativeAdWithListeners, so the native ad's events reach the report code in
     * onAdShowed and onAdClicked.
     */
    public AdListenerProxy adListenerProxy = new AdListenerProxy();

    /**
     * 是否已经展示过
     */
    public boolean showed;

    /**
     * 是否已经点击过
     */
    public boolean clicked;

    public BaseMustangLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String logLabel) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, logLabel);
    }

    public AdRequest getStatisticsApi() {
        AdRequest adService = AdRequestManager.getInstance(application).createAdService();
        return adService;
    }

    /**
     * Copies the plan's promotion eCPM into this loader's statistics bean, then attaches that bean
     * to the plan; a null plan changes nothing.
     */
    public void applyPlanStatistics(AdPlanDto adPlanDto) {
        if (adPlanDto != null) {
            mStatisticsAdBean.setPromotionPrdEcpm(adPlanDto.getPromotionPrdEcpm());
            adPlanDto.setStatisticsAdBean(mStatisticsAdBean);
        }
    }


    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceTypeResolver.resolveAdSourceType(this);
    }

    @Override
    public Map<String, Object> getExtraStatistics() {
        return extraStatistics;
    }

    @Override
    public void loadAfterInit() {
        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
        // The cast requires this loader's source to be a MustangSource. The id is null if that
        // source's init has not run.
        String mustangAppId = ((MustangSource) getSource()).getMustangAppId();
        getStatisticsApi().requestPlan(mustangAppId, positionId, new AdPlanCallback<NativeAdObject>() {
            @Override
            public void onSuccess(NativeAdObject data, AdPlanDto adPlanDto) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // Stored here so the proxy can read creative and material ids when a show or click
                // arrives later.
                adPlan = adPlanDto;
                // A plan style of 0 keeps the configured adStyle; any other value replaces it, so
                // a plan style of 2 sets adStyle to 2.
                if (adPlanDto.getAdStyle() != 0) {
                    adStyle = adPlanDto.getAdStyle();
                }
                onLoadSucceed(data, adPlanDto);
            }

            @Override
            public void onError(String msg) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + msg);
                // loadNext runs before loadFailStat, so the next loader is started before this
                // failure is recorded.
                loadNext();
                loadFailStat(msg);
            }
        });


    }

    /**
     * Statistics are attached and loadSucceed is set before onAdLoaded, so a listener reacting to
     * that call sees a fully loaded state.
     */
    private void onLoadSucceed(NativeAdObject data, AdPlanDto adPlanDto) {
        applyPlanStatistics(adPlanDto);
        this.nativeAdData = new NativeAdWithListeners(data, adListenerProxy, adListenerProxy);
        this.loadSucceed = true;

        //通知广告请求成功
        if (this.adListener != null) {
            this.adListener.onAdLoaded();
        }
    }

    public class AdListenerProxy extends SimpleAdListener {

        @Override
        public void onAdShowed() {
            super.onAdShowed();
            // showed becomes true even when no plan exists, so only the very first show can ever
            // be reported, and only if the plan is present then.
            if (!showed && adPlan != null) {
                String materialId = adPlan.getMaterialId();
                String creativeId = adPlan.getCreativeId();
                String mustangAppId = ((MustangSource) getSource()).getMustangAppId();
                getStatisticsApi().reportShow(mustangAppId, positionId, creativeId, materialId);
            }

            showed = true;
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            // Same rule as shows: the flag is set unconditionally, so a first click made without a
            // plan is never reported later.
            if (!clicked && adPlan != null) {
                String materialId = adPlan.getMaterialId();
                String creativeId = adPlan.getCreativeId();
                String mustangAppId = ((MustangSource) getSource()).getMustangAppId();
                getStatisticsApi().reportClick(mustangAppId, positionId, creativeId, materialId);
            }

            clicked = true;
        }

    }
}

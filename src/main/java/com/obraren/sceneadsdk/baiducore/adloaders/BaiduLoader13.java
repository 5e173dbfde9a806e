/*
 * Loads one Baidu feed (native) ad for a position and hands it to the shared ad pipeline. The
 * constructor binds a BaiduNativeManager to positionId. loadAfterInit then requests ads, keeps the
 * first response, wraps it in BaiduNativeAd and reports onAdLoaded. On failure it records the
 * error and moves on with loadNext. In bidding mode the response's ECPM level sets this source's
 * price, and Baidu later hears of a loss through biddingECPMLoss or of a win when the ad from
 * doShow is displayed, so doShow relies on a load having set nativeAdData.
 */
package com.obraren.sceneadsdk.baiducore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListenerProxy;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

import unnamed.AbstractAdWorker;
import unnamed.BaiduNativeAd;
import unnamed.StringDecoder;

public class BaiduLoader13 extends AbstractAdWorker {

    /**
     * Set only in onNativeLoad and null until a load succeeds, which is why both bidding reports
     * check it first.
     */
    private NativeResponse nativeResponse;
    private final BaiduNativeManager baiduNativeManager;

    public BaiduLoader13(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void loadAfterInit() {
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // A null or empty list is treated like a failed request, so the loader chain still
                // advances through loadNext.
                if (list != null && list.size() != 0) {
                    // Only the first response is used and any others in the list are ignored.
                    nativeResponse = list.get(0);
                    if (isBiddingMode()) {
                        // The reported ECPM level becomes this source's price for the bidding
                        // comparison.
                        double ecpmPrice = parseEcpmPrice(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpmPrice);
                    }
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                // Code and message are joined once so the log line and the failure stat carry the
                // same text.
                String errorData = code + StringDecoder.decode("") + message;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + errorData);
                loadFailStat(errorData);
                loadNext();
            }

            @Override
            public void onNoAd(int code, String message) {
                // A no-fill result is handled exactly like a failed request.
                String errorData = code + StringDecoder.decode("") + message;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + errorData);
                loadFailStat(errorData);
                loadNext();
            }

            @Override
            public void onLpClosed() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // The closing is forwarded to the caller as onAdClosed.
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void biddingECPMLoss(AdLoader winnerAdLoader) {
        // The base loss handling runs before Baidu is told, and the loss reason comes from
        // getBiddingLossReason.
        super.biddingECPMLoss(winnerAdLoader);
        // Without a loaded response there is nothing to report to Baidu.
        if (nativeResponse != null) {
            String lossReason = getBiddingLossReason();
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + lossReason);
            nativeResponse.biddingFail(lossReason);
        }
    }

    @Override
    public void doShow(Activity activity) {
        if (nativeAdData != null) {
            // The caller's listener is wrapped so that a bidding win is reported only once the ad
            // is actually shown.
            nativeAdData.setAdListener(new SimpleAdListenerProxy(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    //竞价胜利
                    if (isBiddingMode() && nativeResponse != null) {
                        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + nativeResponse.getECPMLevel());
                        // The same ECPM level that set the price is reported back as the winning
                        // price.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        // Set before renderNativeView so rendering sees the style.
        adStyle = 2;
        renderNativeView();
    }

}

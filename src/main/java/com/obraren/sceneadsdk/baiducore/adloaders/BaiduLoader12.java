/*
 * Loads one Baidu feed ad for a position and wraps the first response for native rendering.
 * loadAfterInit requests the feed and stores nativeResponse on success. In bidding mode it records
 * that response's eCPM. Style 37 gets BaiduNativeAd2 plus video preloading, and other styles get
 * BaiduNativeAd, after which adListener is notified. Failures and empty results record a stat and
 * call loadNext. doShow wraps the listener to report a bidding win on display, and biddingECPMLoss
 * reports a loss. Both bidding reports need nativeResponse from an earlier successful load.
 */
package com.obraren.sceneadsdk.baiducore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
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
import unnamed.BaiduNativeAd2;
import unnamed.StringDecoder;

/**
 * <p>feed广告</p>
 */
public class BaiduLoader12 extends AbstractAdWorker {
    /**
     * Created once per loader with positionId and reused for the feed request.
     */
    private BaiduNativeManager nativeManager;
    /**
     * First response of the last successful load; it stays null until then, which is why both
     * bidding paths check it.
     */
    private NativeResponse nativeResponse;

    public BaiduLoader12(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
        // this.positionId is read only after the super constructor has assigned it.
        nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    public void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        // Without a loaded response there is no Baidu object to report the loss to, so only the
        // superclass handling runs.
        if (nativeResponse != null) {
            String unneedADapPrice = getBiddingLossReason();
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + unneedADapPrice);
            nativeResponse.biddingFail(unneedADapPrice);
        }
    }

    @Override
    public void doShow(Activity activity) {
        NativeAd nativeAdData = this.nativeAdData;
        // When no ad data exists the listener is not wrapped, but rendering is still attempted.
        if (nativeAdData != null) {
            // The proxy forwards callbacks to adListener and adds the bidding win report when the
            // ad is shown.
            nativeAdData.setAdListener(new SimpleAdListenerProxy(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // The win price reported is the response's own eCPM level, and only in bidding
                    // mode.
                    if (BaiduLoader12.this.isBiddingMode() && nativeResponse != null) {
                        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + BaiduLoader12.this.getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        adStyle = 2;
        renderNativeView();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void loadAfterInit() {
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // Default parameters: the builder is given no options before build.
        RequestParameters requestParameters = builder.build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int errorCode, String message) {
                // The failure message joins the error code and text; onNoAd builds and handles it
                // the same way.
                String failMsg = errorCode + StringDecoder.decode("") + message;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + failMsg);
                loadFailStat(failMsg);
                loadNext();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // A null or empty list is treated as a failure, so an empty fill also moves on
                // through loadNext.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    return;
                }
                // Only the first response is kept; any others in the list are ignored.
                nativeResponse = list.get(0);
                if (isBiddingMode()) {
                    // The eCPM level string is parsed to a double and set as this source's current
                    // price; outside bidding mode no price is set here.
                    double ecpm = parseEcpmPrice(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                // 37: video material style
                if (nativeResponse.getStyleType() == 37) {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    nativeAdData = new BaiduNativeAd2(context, nativeResponse, adListener);
                    // The cast relies on style-37 responses being XAdNativeResponse instances.
                    XAdNativeResponse xAdNativeResponse = (XAdNativeResponse) nativeResponse;
                    // 请求视频素材的预加载
                    xAdNativeResponse.preloadVideoMaterial();
                } else {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                }
                // A null adListener is tolerated; the ad data is still stored for a later doShow.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                String failMsg = errorCode + StringDecoder.decode("") + message;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + failMsg);
                loadFailStat(failMsg);
                loadNext();
            }

            @Override
            public void onLpClosed() {
                // Landing-page close and video download results are only logged and do not change
                // loader state.
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }
        });
    }

}

/*
 * Loads and shows a full-screen video ad through the SDK's FullScreenVideoAd and relays the SDK's
 * callbacks to the core IAdListener. loadAfterInit builds the ad object with an anonymous listener
 * and starts the request. Readiness is signalled to adListener only from onVideoDownloadSuccess.
 * Load and download failures both record a stat and then call loadNext. For bidding, the price is
 * taken from the SDK's ECPM level when the video is ready, a win is confirmed to the SDK when the
 * ad shows, and a loss is passed on with its reason.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 百度全屏视频广告
 */
public class FullScreenVideoWorker extends AbstractAdWorker {

    /**
     * Set only in loadAfterInit, and read by doShow, the bidding callbacks and the listener, so
     * loading must come first.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    public FullScreenVideoWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem plan,
                                 IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, source, plan, adListener, adWorkerParams, positionId);
    }

    @Override
    public void biddingECPMLoss(AdLoader adLoader) {
        // Parent bookkeeping runs first. The null check covers a loss reported before
        // loadAfterInit has created the ad object.
        super.biddingECPMLoss(adLoader);
        if (fullScreenVideoAd != null) {
            String reason = getBiddingLossReason();
            fullScreenVideoAd.biddingFail(reason);
        }
    }


    @Override
    public void doShow(Activity activity) {
        // Precondition: loadAfterInit must already have assigned fullScreenVideoAd.
        fullScreenVideoAd.show();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    public void loadAfterInit() {
        // Every callback below forwards to adListener only when it is non-null, so a worker
        // without a listener still logs and advances.
        fullScreenVideoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdShow() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                // The win is confirmed to the SDK at show time, using the same ECPM level the SDK
                // itself reports.
                if (fullScreenVideoAd != null) {
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + fullScreenVideoAd.getECPMLevel());
                    fullScreenVideoAd.biddingSuccess(fullScreenVideoAd.getECPMLevel());//广告竞价成功
                }
            }


            @Override
            public void onAdLoaded() {
                // Only logged here. The core is told the ad is loaded later, in
                // onVideoDownloadSuccess.
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onAdClick() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdFailed(String s) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + s);
                // Uses the same failure path as onVideoDownloadFailed: the reason is recorded
                // before loadNext is called.
                loadFailStat(s);
                loadNext();
            }

            @Override
            public void playCompletion() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
                loadFailStat(StringDecoder.decode(""));
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // In bidding mode the ECPM level string is parsed and stored as the price before
                // listeners hear of the load, so the price is already set when onAdLoaded runs.
                if (isBiddingMode()) {
                    double price = parseEcpmPrice(fullScreenVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdSkip(float v) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    // Skip and close are reported as separate events, and the float argument of
                    // each is ignored.
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onAdClose(float v) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        }, false);

        // Starts the request. Every outcome comes back only through the listener callbacks above.
        fullScreenVideoAd.load();
    }
}

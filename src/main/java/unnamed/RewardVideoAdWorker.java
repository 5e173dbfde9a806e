/*
 * Adapts an SDK rewarded-video ad to AbstractAdWorker. loadAfterInit creates the ad with a
 * listener and starts loading. The listener forwards show, click, close, load, finish, reward and
 * skip events to adListener, and either load failure records the failure and calls loadNext. For
 * bidding, the ECPM level read on video download success becomes the current price. A win is
 * reported when the ad shows, and biddingECPMLoss reports a loss. doShow needs a prior
 * loadAfterInit, since the ad object does not exist before it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 百度激励视频
 */
public class RewardVideoAdWorker extends AbstractAdWorker {

    /**
     * Null until loadAfterInit runs. The bidding callbacks check for null, but doShow does not.
     */
    private RewardVideoAd rewardVideoAd;

    public RewardVideoAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String posId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams,posId);
    }

    @Override
    public void biddingECPMLoss(AdLoader adLoader) {
        // The superclass handles the loss first. The SDK is told only if an ad was actually
        // created.
        super.biddingECPMLoss(adLoader);
        if (rewardVideoAd != null) {
            String lossReason = getBiddingLossReason();
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("")
                    + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + lossReason);
            rewardVideoAd.biddingFail(lossReason);
        }
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public void doShow(Activity activity) {
        rewardVideoAd.show();
    }

    @Override
    public void loadAfterInit() {
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onAdShow() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                //成功竞价
                if (rewardVideoAd != null) {
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("")
                            + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + rewardVideoAd.getECPMLevel());
                    // Reports the win using the ad's own ECPM level.
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
            }

            @Override
            public void onAdClick() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClose(float playScale) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdFailed(String msg) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + msg);
                // The failure is recorded before moving on to the next source.
                loadFailStat(msg);
                //百度回调错误，加载下一条
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // Outside bidding mode no price is set, and only the load notification below is
                // sent.
                if (isBiddingMode()) {
                    double eCPMLevel = parseEcpmPrice(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(eCPMLevel);
                }
                // Listeners hear of a load only after the video has downloaded. The SDK's own
                // onAdLoaded just logs.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
                loadFailStat(StringDecoder.decode(""));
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
            public void onRewardVerify(boolean rewardVerify) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + rewardVerify);
                if (adListener != null) {
                    // onRewardFinish fires whenever a listener exists. onStimulateSuccess fires
                    // only when the reward is verified.
                    adListener.onRewardFinish();
                    if (rewardVerify) {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        adListener.onStimulateSuccess();
                    }
                }
            }

            @Override
            public void onAdLoaded() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onAdSkip(float playScale) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

        }, false);
        // The policy is set before load so it applies to this load.
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.load();
    }
}

/*
 * Adapts a mediation SDK rewarded video, TTRewardAd, to the ad framework's loader base class.
 * loadAfterInit creates the ad for positionId and the playback listener, then passes
 * loadRewardVideo to OooOo0O. The load callback reports onAdLoaded once the video is cached; on
 * failure it records the error and calls loadNext. doShow plays the ad with the listener built at
 * load time, and that listener forwards reward, finish, show, click, skip and close events to
 * adListener. rewardAd and rewardAdListener are shared by these methods, so doShow depends on
 * loadAfterInit having run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjmediationcore.adloaders.BaseCsjMediationLoader;

/**
 * 穿山甲激励视频
 */
public class CsjRewardVideoLoader extends BaseCsjMediationLoader {

    /**
     * 广告对象
     */
    private TTRewardAd rewardAd;

    /**
     * 激励视频的回调监听器
     */
    private TTRewardedAdListener rewardAdListener;

    public static final int DEFAULT_TIMEOUT_MS = 3000;

    public CsjRewardVideoLoader(Context context, AdSource adData, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adId) {
        super(context, adData, positionConfigItem, adListener, adWorkerParams, adId);
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    /**
     * Base cleanup runs first, then the SDK ad is released. rewardAd is still null if
     * loadAfterInit never ran, hence the check.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (rewardAd != null) {
            rewardAd.destroy();
        }
    }

    /**
     * Precondition: loadAfterInit must already have set rewardAd and rewardAdListener, since both
     * are used here without a null check.
     */
    @Override
    public void doShow(Activity activity) {
        rewardAd.showRewardAd(activity,rewardAdListener);
    }

    /**
     * The listener is built before loading starts so that doShow can hand it to the SDK. The load
     * itself is not started here but passed as a callback to OooOo0O.
     */
    @Override
    public void loadAfterInit() {
        // 创建广告对象
        rewardAd = new TTRewardAd(context, positionId);
        // 创建广告监听器
        rewardAdListener = new TTRewardedAdListener() {
            // Each callback logs the event and forwards it only when adListener is non-null,
            // because the framework listener may be absent.
            @Override
            public void onRewardVerify(RewardItem rewardItem) {//奖励验证回调
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onVideoComplete() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            // Playback errors are only logged; adListener is not told about them.
            @Override
            public void onVideoError() {//视频播放失败回调
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
            }

            // The serving network's platform id and rit id are read from the ad and given to
            // OooOo00 before adListener hears onAdShowed.
            @Override
            public void onRewardedAdShow() {//广告展示回调
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                //设置聚合广告的平台id和广告位id
                OooOo00(rewardAd.getAdNetworkPlatformId(),
                        rewardAd.getAdNetworkRitId());

                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onRewardClick() {//广告点击回调
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            // On close, adListener receives onRewardFinish before onAdClosed.
            @Override
            public void onRewardedAdClosed() {//广告关闭回调
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onSkippedVideo() {//视频播放跳过回调
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }
        };

        OooOo0O(() -> loadRewardVideo());
    }

    /**
     * The video option is passed through OooOOo and the result goes to loadRewardAd. Success is
     * reported from the cache callback, not the load callback.
     */
    private void loadRewardVideo() {
        //加载激励视频时，静音、音量为0
        TTVideoOption videoOption = new TTVideoOption.Builder()
                .setMuted(true)
                .setAdmobAppVolume(0f)
                .build();

        /*
         * 加载激励视频广告
         */
        rewardAd.loadRewardAd(OooOOo(videoOption), new TTRewardedAdLoadCallback() {
            // Only logged; the framework is told the ad is ready in onRewardVideoCached, so a show
            // follows a cached video.
            @Override
            public void onRewardVideoAdLoad() { //广告加载成功回调
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onRewardVideoCached() { //广告缓存成功回调
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            // Builds one message from the SDK error code and message plus the third-party code and
            // message, joined by StringDecoder.decode separators. The leading "" makes the whole
            // expression string concatenation even when code is numeric. The message is then
            // recorded by loadFailStat, and loadNext is called.
            @Override
            public void onRewardVideoLoadFail(AdError adError) { //广告加载失败回调
                String errMsg = "" + adError.code + StringDecoder.decode("") + adError.message + StringDecoder.decode("") +
                        adError.thirdSdkErrorCode + StringDecoder.decode("") + adError.thirdSdkErrorMessage;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + errMsg);
                loadFailStat(errMsg);
                loadNext();
            }
        });
    }
}

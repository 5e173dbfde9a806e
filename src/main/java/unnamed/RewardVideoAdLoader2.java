/*
 * Loads a rewarded video through TTAdNative and forwards its callbacks to the shared IAdListener.
 * loadAd asks for the ad asynchronously. On success it keeps the ad and a newly built interaction
 * listener in fields. On error it calls loadNext and records a failure statistic. doShow and
 * getAdvertisersInformation then work on the stored ad, so both rely on a load having succeeded
 * first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.obraren.sceneadsdk.adcore.ad.controller.VideoAdFloatController;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 激励视频广告加载器
 */
public class RewardVideoAdLoader2 extends AbstractBiddingAdWorker {

    /**
     * Set only in onRewardVideoAdLoad and null before then, so doShow does nothing and
     * getAdvertisersInformation has no object to read.
     */
    private TTRewardVideoAd rewardVideoAd;

    /**
     * Built anew on each successful load; doShow attaches it again right before showing.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;

    public RewardVideoAdLoader2(Context context,
                                AdSource adPlatformConfig,
                                PositionConfigBean.PositionConfigItem config,
                                IAdListener adListener,
                                AdWorkerParams params,
                                String sceneAdId) {
        super(context, adPlatformConfig, config, adListener, params, sceneAdId);
    }

    @Override
    public void loadAd() {
        TTAdNative adLoader = createAdNative2();
        AdSlot adSlot = buildAdSlot();
        // The result arrives later through one of these callbacks, not as a return value.
        adLoader.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.loge(AD_LOG_TAG, RewardVideoAdLoader2.this + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + i + StringDecoder.decode("") + s);

                // A failed load hands control to loadNext, then records the code and message
                // joined into one failure string.
                loadNext();
                loadFailStat(i + StringDecoder.decode("") + s);
            }

            // Both cache callbacks are empty, so readiness is reported on load alone, without
            // waiting for the video to be cached.
            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                LogUtils.logi(AD_LOG_TAG, RewardVideoAdLoader2.this + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                RewardVideoAdLoader2.this.rewardVideoAd = rewardVideoAd;
                // The ad's media extra info goes to setStatisticsRequestIds, so later statistics
                // for this ad carry its request ids.
                setStatisticsRequestIds(rewardVideoAd.getMediaExtraInfo());

                rewardVideoAd.setDownloadListener(new InstallDownloadListener(RewardVideoAdLoader2.this));

                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // Shows the video tip from params, or an empty string when params is null.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.logi(AD_LOG_TAG, RewardVideoAdLoader2.this + StringDecoder.decode(""));
                        if (adListener != null) {
                            // A close reports onRewardFinish before onAdClosed, whether or not the
                            // video played to the end.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }

                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(AD_LOG_TAG, RewardVideoAdLoader2.this + StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }

                        // The tip is hidden when the video completes and also on a video error.
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onVideoError() {
                        LogUtils.logi(AD_LOG_TAG, RewardVideoAdLoader2.this + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);

                        VideoAdFloatController.getIns(application).hideTip();
                        // A playback error records a show-failure statistic and tells the listener
                        // the show failed.
                        showFailStat(StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdShowFailed();
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        // Only a true verify flag counts as a reward; the other four arguments are
                        // logged nowhere and ignored.
                        if (adListener != null && b) {
                            adListener.onStimulateSuccess();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                RewardVideoAdLoader2.this.rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);

                // onAdLoaded comes after the ad is stored and its listener attached, so a caller
                // that shows at once finds the ad ready.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        });
    }

    @Override
    public String getBiddingToken2() {
        // Builds a fresh slot rather than reusing the one from loadAd; the SDK returns the token.
        AdSlot adSlot = buildAdSlot();
        return TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 7);
    }

    @Override
    public void doShow(Activity activity) {
        // Showing is skipped when no ad has loaded or no activity is given.
        if (rewardVideoAd != null && activity != null) {
            // Sets the stored listener again before each show so events keep reaching adListener.
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // 通过反射读取广告对象内部字段，再调用其方法取得广告主信息
        Field innerField = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        innerField.setAccessible(true);
        // getDeclaredField looks only at the exact runtime class, not its superclasses. If that
        // class lacks the field, NoSuchFieldException propagates through the throws Throwable
        // clause.
        Object inner = innerField.get(rewardVideoAd);

        Method method = inner.getClass().getDeclaredMethod(StringDecoder.decode(""));
        // The method takes no arguments. A non-JSONObject result fails the cast, while a null
        // result is returned as is.
        JSONObject jso = (JSONObject) method.invoke(inner);
        return jso;
    }
}

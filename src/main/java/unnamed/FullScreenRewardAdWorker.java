/*
 * Loads and shows a full-screen video ad through the ad SDK as a bidding ad worker. loadAd builds
 * an ad slot, adding the bid token when one is set, and requests the ad. On success it stores the
 * ad, attaches download and interaction listeners and reports onAdLoaded. On error it logs, moves
 * on with loadNext and records the failure. doShow only acts after a successful load, and
 * interaction events are relayed to the shared adListener and drive the floating video tip.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.obraren.sceneadsdk.adcore.ad.controller.VideoAdFloatController;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 穿山甲全屏视频广告
 */
public class FullScreenRewardAdWorker extends AbstractBiddingAdWorker {

    /**
     * Set by the load callback and null until an ad has loaded. doShow does nothing and
     * getAdvertisersInformation cannot read advertiser data until it is set.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Built once per successful load and attached again in doShow, so each show uses the listener
     * from the latest load.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenListener;

    public FullScreenRewardAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                    IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * Builds the slot shared by loadAd and getBiddingToken2, so the bidding token and the later
     * load describe the same request: a 500 x 500 express size, deep links enabled and orientation
     * value 1.
     */
    private AdSlot buildAdSlot5() {
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId).setExpressViewAcceptedSize(500.0F, 500.0F)
                .setSupportDeepLink(true).setOrientation(1);
        // 有竞价数据时带上
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }
        return builder.build();
    }

    @Override
    public void loadAd() {
        AdSlot adSlot =  buildAdSlot5();

        TTAdNative mTTAdNative = createAdNative2();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // Logs the error code and message together with the scene and position ids.
                LogUtils.loge(FullScreenRewardAdWorker.this.AD_LOG_TAG, toString() + StringDecoder.decode(""
                ) +
                        FullScreenRewardAdWorker.this.sceneAdId + StringDecoder.decode("") +
                        FullScreenRewardAdWorker.this.positionId + StringDecoder.decode("") + i +
                        StringDecoder.decode("") + s);
                // A failed load hands over to the next source through loadNext, then records the
                // error code joined with the message as the failure statistic.
                loadNext();

                loadFailStat(i + StringDecoder.decode("") + s);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd fullScreenVideoAd) {
                LogUtils.logi(FullScreenRewardAdWorker.this.AD_LOG_TAG, toString() + StringDecoder.decode("") +
                        FullScreenRewardAdWorker.this.sceneAdId + StringDecoder.decode("") +
                        FullScreenRewardAdWorker.this.positionId);

                // The ad is stored first because the following steps, doShow and
                // getAdvertisersInformation all read it from this field.
                FullScreenRewardAdWorker.this.fullScreenAd = fullScreenVideoAd;
                // Request ids for statistics are taken from the ad's media extra info.
                setStatisticsRequestIds(FullScreenRewardAdWorker.this.fullScreenAd.getMediaExtraInfo());
                // Download events from app-install ads are routed back to this worker.
                FullScreenRewardAdWorker.this.fullScreenAd.setDownloadListener(new InstallDownloadListener(FullScreenRewardAdWorker.this));
                fullScreenListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                        // Closing counts as finishing the reward. onRewardFinish fires before
                        // onAdClosed on every close, whether or not onVideoComplete came first.
                        LogUtils.logi(FullScreenRewardAdWorker.this.AD_LOG_TAG, StringDecoder.decode(""));
                        if (FullScreenRewardAdWorker.this.adListener != null) {
                            FullScreenRewardAdWorker.this.adListener.onRewardFinish();
                            FullScreenRewardAdWorker.this.adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(FullScreenRewardAdWorker.this.AD_LOG_TAG, StringDecoder.decode("") + FullScreenRewardAdWorker.this.sceneAdId
                                + StringDecoder.decode("") + FullScreenRewardAdWorker.this.positionId);
                        if (FullScreenRewardAdWorker.this.adListener != null) {
                            FullScreenRewardAdWorker.this.adListener.onAdShowed();
                        }
                        // Shows the floating tip with the caller's video tip text, or with "" when
                        // params is null.
                        VideoAdFloatController.getIns(FullScreenRewardAdWorker.this.application)
                                .showTip(FullScreenRewardAdWorker.this.params != null ? FullScreenRewardAdWorker.this.params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(FullScreenRewardAdWorker.this.AD_LOG_TAG, StringDecoder.decode(""));
                        if (FullScreenRewardAdWorker.this.adListener != null) {
                            FullScreenRewardAdWorker.this.adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logi(FullScreenRewardAdWorker.this.AD_LOG_TAG, StringDecoder.decode(""));
                        if (FullScreenRewardAdWorker.this.adListener != null) {
                            FullScreenRewardAdWorker.this.adListener.onSkippedVideo();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(FullScreenRewardAdWorker.this.AD_LOG_TAG, StringDecoder.decode(""));
                        if (FullScreenRewardAdWorker.this.adListener != null) {
                            FullScreenRewardAdWorker.this.adListener.onVideoFinish();
                        }
                        // Hides the tip that onAdShow displayed once playback completes.
                        VideoAdFloatController.getIns(FullScreenRewardAdWorker.this.application).hideTip();
                    }
                };
                // The interaction listener is attached right after the load, and again in doShow.
                FullScreenRewardAdWorker.this.fullScreenAd.setFullScreenVideoAdInteractionListener(FullScreenRewardAdWorker.this.fullScreenListener);
                // onAdLoaded is reported only after both listeners are attached, so a show started
                // from that callback already has them in place.
                if (FullScreenRewardAdWorker.this.adListener != null) {
                    FullScreenRewardAdWorker.this.adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.logi(FullScreenRewardAdWorker.this.AD_LOG_TAG, toString() + StringDecoder.decode(""));
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd fullScreenVideoAd) {

            }

        });
    }

    @Override
    public String getBiddingToken2() {
        AdSlot adSlot =  buildAdSlot5();
        // Asks the SDK for a bidding token built from the same slot that loadAd will request.
        return TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 8);
    }

    @Override
    public void doShow(Activity activity) {
        // Does nothing unless an ad has loaded and an activity is given.
        if (this.fullScreenAd != null && activity != null) {
            // Listeners are set again before each show, so the ad reports to this worker and to
            // the listener from the latest load.
            this.fullScreenAd.setDownloadListener(new InstallDownloadListener(this));
            this.fullScreenAd.setFullScreenVideoAdInteractionListener(this.fullScreenListener);
            // Shown under the GAME_GIFT_BONUS scene constant with no scene tag.
            this.fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Reported as a reward-video source although it loads a full-screen video ad.
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // Reads advertiser details by reflection. It gets a declared field of the loaded ad
        // object, calls a no-argument method on that field's value and casts the result to
        // JSONObject. A missing field or method, or a call before any ad has loaded, surfaces as
        // the declared Throwable.
        Field f = this.fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(""
        ));
        // getDeclaredField can return a non-public field, so access checks are switched off before
        // reading it.
        f.setAccessible(true);
        Object mExtraData = f.get(this.fullScreenAd);
        Method mGetExtraMethod = mExtraData.getClass().getDeclaredMethod(StringDecoder.decode(""
        ));
        return (JSONObject) mGetExtraMethod.invoke(mExtraData);
    }

}

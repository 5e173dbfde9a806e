/*
 * Loads, shows and bids on full-screen video ads through the TTAdSdk API for one position. loadAd
 * builds a slot, requests an ad, and on success stores both the ad and a new interaction listener
 * in fields. The interaction listener forwards show, click, close, complete and skip events to
 * adListener and drives the video tip overlay. doShow later reattaches those listeners and
 * presents the ad, so it does nothing until a load has succeeded. The same slot builder also feeds
 * getBiddingToken2, and getAdvertisersInformation reads JSON out of the loaded ad by reflection.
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

public class CsjFullScreenVideoAdLoader extends AbstractBiddingAdWorker {

    /**
     * Null until onFullScreenVideoAdLoad runs; doShow and getAdvertisersInformation both depend on
     * it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Held in a field so doShow can attach the same listener again just before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public CsjFullScreenVideoAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String csjAdnId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, csjAdnId);
    }

    /**
     * Shared by loadAd and getBiddingToken2: it targets positionId with a 500×500 express size and
     * orientation 1, and adds withBid only when bidToken is non-empty, so a plain waterfall load
     * sends no bid.
     */
    private AdSlot buildAdSlot4() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1);
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }
        return builder.build();
    }

    @Override
    public void loadAd() {
        AdSlot adSlot = buildAdSlot4();
        TTAdNative ttAdNative = createAdNative2();

        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") +
                        positionId + StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                // On failure, control moves on to loadNext, and loadFailStat then records the code
                // and message joined into one string.
                loadNext();
                loadFailStat(code + StringDecoder.decode("") + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtils.logi(AD_LOG_TAG, toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                fullScreenVideoAd = ad;
                // Request ids for statistics come from the ad's media extra info right after load,
                // before any listener is set.
                setStatisticsRequestIds(fullScreenVideoAd.getMediaExtraInfo());

                fullScreenVideoAd.setDownloadListener(new InstallDownloadListener(CsjFullScreenVideoAdLoader.this));

                // Built fresh on every successful load, replacing any listener from an earlier
                // load.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // When params is null an empty tip is passed instead of dereferencing it.
                        VideoAdFloatController.getIns(application).showTip(params == null ? "" : params.getVideoTips());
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
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        // A close also reports onRewardFinish before onAdClosed; no separate
                        // reward callback is handled for this ad type.
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // The tip shown in onAdShow is hidden once the video completes; a skip or
                        // a close leaves it alone.
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };

                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // onAdLoaded fires only after both listeners are attached, so a caller reacting to
                // it can show the ad at once.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.logi(AD_LOG_TAG, toString() + StringDecoder.decode(""));
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }

    @Override
    public String getBiddingToken2() {
        // The token comes from the same slot loadAd uses, so if bidToken is already set the slot
        // also carries withBid.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot4(), true, 8);
    }

    @Override
    public void doShow(Activity activity) {
        // Without a loaded ad or an activity the call silently does nothing.
        if (fullScreenVideoAd != null && activity != null) {
            // A new download listener is set on each show along with the stored interaction
            // listener, so events route to this worker.
            fullScreenVideoAd.setDownloadListener(new InstallDownloadListener(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // Requires a loaded ad. getDeclaredField looks only at the runtime class itself, not its
        // superclasses, and every reflection failure propagates through the declared Throwable.
        Field mediaExtraField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        mediaExtraField.setAccessible(true);
        Object mediaExtra = mediaExtraField.get(fullScreenVideoAd);

        Method getMediaExtraJsonMethod = mediaExtra.getClass().getDeclaredMethod(StringDecoder.decode(""));
        // The invoked method's return value is cast directly, so a non-JSONObject result throws
        // ClassCastException.
        return (JSONObject) getMediaExtraJsonMethod.invoke(mediaExtra);
    }
}

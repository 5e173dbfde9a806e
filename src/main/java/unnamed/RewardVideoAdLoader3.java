/*
 * Loads and shows a rewarded video through the MBridge SDK and turns the SDK's callbacks into
 * calls on the IAdListener and the base loader. loadAd builds one callback object and then picks a
 * handler. With an empty bidToken a plain handler loads directly; otherwise a bid handler loads
 * from the token. doShow later shows through whichever handler exists, and destroy detaches the
 * callbacks. A failed load hands over to the next source through loadNext. A closed ad reports
 * either reward or skip, followed by close.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;

/**
 * Reward video ad loader backed by the MBridge SDK.
 *
 */
public class RewardVideoAdLoader3 extends ActivityAdLoader {

    /**
     * Set by loadAd when bidToken is empty.
     */
    private MBRewardVideoHandler rewardVideoHandler;
    /**
     * Set by loadAd when bidToken is present.
     */
    private MBBidRewardVideoHandler bidRewardVideoHandler;

    public RewardVideoAdLoader3(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigBean, IAdListener adListener, AdWorkerParams adWorkerParams, String adId) {
        super(context, adSource, positionConfigBean, adListener, adWorkerParams, adId);
    }

    @Override
    public void loadAd() {
        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + adType);

        RewardVideoListener rewardVideoListener = new RewardVideoListener() {
            @Override
            public void onLoadSuccess(MBridgeIds ids) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // Only the load timeout is reset here; onAdLoaded waits until the video itself has
                // loaded.
                resetLoadAdTimeOutHandler();
            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds ids) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // The request id comes from whichever handler exists; if both are set, the bid
                // handler's id wins because it is read last.
                String reqId = null;
                if (rewardVideoHandler != null) {
                    reqId = rewardVideoHandler.getRequestId();
                }
                if (bidRewardVideoHandler != null) {
                    reqId = bidRewardVideoHandler.getRequestId();
                }
                applyPlacementRequest(new PlacementInfo(reqId));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoLoadFail(MBridgeIds ids, String message) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + message);
                // Moves on to the next ad source, then records the failure message.
                loadNext();
                loadFailStat(message);
            }

            @Override
            public void onAdShow(MBridgeIds ids) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                onLoadStart();
            }

            @Override
            public void onShowFail(MBridgeIds ids, String message) {
                // The SDK gives only a message here, so -1 is passed as the error code.
                notifyShowFailed(-1, message);
            }

            @Override
            public void onAdClose(MBridgeIds ids, RewardInfo info) {
                if (adListener != null) {
                    // A fully watched video reports reward success and reward finish; otherwise a
                    // skip is reported. Either way onAdClosed follows, and without a listener only
                    // a log line is written.
                    if (info.isCompleteView()) {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        adListener.onStimulateSuccess();
                        adListener.onRewardFinish();
                    } else {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        adListener.onSkippedVideo();
                    }
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    adListener.onAdClosed();
                } else {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                }
            }

            @Override
            public void onVideoComplete(MBridgeIds ids) {
                LogUtils.logi(null, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onEndcardShow(MBridgeIds ids) {
            }

            @Override
            public void onVideoAdClicked(MBridgeIds ids) {
                LogUtils.logi(null, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        };

        // Without a bid token the ad is loaded directly, otherwise through bidding
        boolean pizhun = TextUtils.isEmpty(bidToken);
        if (pizhun) {
            rewardVideoHandler = new MBRewardVideoHandler(context, portionId, portionId2);
            rewardVideoHandler.playVideoMute(2);
            rewardVideoHandler.setRewardPlus(true);
            // The callbacks are attached before load() so that the load results reach them; the
            // bid branch below repeats the same setup.
            rewardVideoHandler.setRewardVideoListener(rewardVideoListener);
            rewardVideoHandler.load();
        } else {
            bidRewardVideoHandler = new MBBidRewardVideoHandler(context, portionId, portionId2);
            bidRewardVideoHandler.playVideoMute(2);
            bidRewardVideoHandler.setRewardPlus(true);
            bidRewardVideoHandler.setRewardVideoListener(rewardVideoListener);
            // The bid token is used for the load instead of a direct request.
            bidRewardVideoHandler.loadFromBid(bidToken);
        }


    }

    @Override
    public void destroy() {
        // Clearing the callbacks after destroy stops the SDK from calling back into this loader.
        super.destroy();
        if (rewardVideoHandler != null) {
            rewardVideoHandler.setRewardVideoListener(null);
        }
        if (bidRewardVideoHandler != null) {
            bidRewardVideoHandler.setRewardVideoListener(null);
        }
    }

    @Override
    public void doShow(Activity activity) {
        // The SDK gets only a weak reference, so it does not keep the activity alive.
        MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<>(activity));
        if (rewardVideoHandler != null) {
            // Both branches pass the reward callback user id and the URL-encoded extra data; only
            // the handler created by loadAd is non-null.
            rewardVideoHandler.show(makeRewardCallbackUserid(), URLEncoder.encode(makeRewardCallbackExtraData()));
        }
        if (bidRewardVideoHandler != null) {
            bidRewardVideoHandler.showFromBid(makeRewardCallbackUserid(), URLEncoder.encode(makeRewardCallbackExtraData()));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public boolean isVideo() {
        return true;
    }
}

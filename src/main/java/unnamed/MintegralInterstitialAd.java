/*
 * Loads and shows an interstitial ad through the MBridge SDK handlers. loadAd builds one listener
 * and attaches it to either a bidding handler, when a bid token is present, or a plain handler;
 * the listener forwards SDK events to adListener and to the loader's timeout, fallback and
 * statistics methods. doShow calls whichever handler fields are set, so it relies on an earlier
 * load, and destroy detaches the listener from both.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.RewardInfo;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.ref.WeakReference;

/**
 * Mintegral 插屏广告
 */
public class MintegralInterstitialAd extends ActivityAdLoader {

    private MBNewInterstitialHandler newInterstitialHandler;
    private MBBidNewInterstitialHandler bidInterstitialHandler;

    public MintegralInterstitialAd(Context context, AdSource adData, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adStyle) {
        super(context, adData, positionConfigItem, adListener, adWorkerParams, adStyle);
    }

    @Override
    public void loadAd() {
        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + adType);

        // A single listener instance serves whichever handler is created below, so every callback
        // behaves the same in bidding and non-bidding mode.
        NewInterstitialListener 监听 = new NewInterstitialListener() {
            @Override
            public void onLoadCampaignSuccess(MBridgeIds id) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // Campaign data has arrived, so the load timeout is reset; the creative resources
                // may still be loading.
                resetLoadAdTimeOutHandler();
            }

            @Override
            public void onResourceLoadSuccess(MBridgeIds 广告位Id) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // When both handler fields are set, the bidding handler's request id wins because
                // it is read second.
                String 请求Id = null;
                if (newInterstitialHandler != null) {
                    请求Id = newInterstitialHandler.getRequestId();
                }

                if (bidInterstitialHandler != null) {
                    请求Id = bidInterstitialHandler.getRequestId();
                }
                // The request id is applied before onAdLoaded fires, so a listener sees it already
                // in place.
                applyPlacementRequest(new PlacementInfo(请求Id));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onResourceLoadFail(MBridgeIds 广告位Id, String 错误) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + 错误);
                // The fallback to the next source starts before the failure is reported to
                // statistics.
                loadNext();
                loadFailStat(错误);
            }

            @Override
            public void onAdClicked(MBridgeIds 广告位Id) {
                LogUtils.logi(null, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onEndcardShow(MBridgeIds 广告位Id) {
            }

            @Override
            public void onVideoComplete(MBridgeIds 广告位Id) {
                LogUtils.logi(null, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onAdShow(MBridgeIds 广告位Id) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                onLoadStart();
            }

            @Override
            public void onAdClose(MBridgeIds 广告位Id, RewardInfo 奖励比对) {
                if (adListener != null) {
                    // The reward info is read only when a listener exists; an incomplete view
                    // reports a skip before the close, so the listener receives onSkippedVideo and
                    // then onAdClosed.
                    if (!奖励比对.isCompleteView()) {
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
            public void onAdCloseWithNIReward(MBridgeIds 广告位Id, RewardInfo 奖励比对) {
            }

            @Override
            public void onShowFail(MBridgeIds 广告位Id, String 错误) {
                // The SDK gives only a message here, so the fixed code -1 is passed with it.
                notifyShowFailed(-1, 错误);
            }
        };

        // TextUtils.isEmpty treats both null and an empty token as no bid, which selects the plain
        // handler.
        if (TextUtils.isEmpty(bidToken)) {
            newInterstitialHandler = new MBNewInterstitialHandler(context, portionId, portionId2);
            newInterstitialHandler.playVideoMute(2);
            newInterstitialHandler.setInterstitialVideoListener(监听);
            newInterstitialHandler.load();
        } else {
            bidInterstitialHandler = new MBBidNewInterstitialHandler(context, portionId, portionId2);
            bidInterstitialHandler.playVideoMute(2);
            bidInterstitialHandler.setInterstitialVideoListener(监听);
            bidInterstitialHandler.loadFromBid(bidToken);
        }
    }

    @Override
    public void destroy() {
        // Clearing the listeners keeps late SDK callbacks from reaching this loader's adListener
        // after destruction.
        super.destroy();
        if (null != bidInterstitialHandler) {
            bidInterstitialHandler.setInterstitialVideoListener(null);
        }
        if (null != newInterstitialHandler) {
            newInterstitialHandler.setInterstitialVideoListener(null);
        }
    }

    @Override
    public void doShow(Activity activity) {
        // The SDK gets the activity through a weak reference, so it does not keep that activity
        // alive.
        MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<Activity>(activity));
        if (bidInterstitialHandler != null) {
            bidInterstitialHandler.showFromBid();
        }
        if (newInterstitialHandler != null) {
            newInterstitialHandler.show();
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }
}

/*
 * Runs the com.qq.e unified interstitial ad as a full-screen video worker on top of
 * RewardVideoWorker. loadAd needs the inherited activity; without it, it logs, falls through to
 * the next source with loadNext and records a failure stat. Otherwise it builds a
 * UnifiedInterstitialAD, using the bidding constructor when a bid token is set, and starts an
 * asynchronous load. The listener turns SDK events into IAdListener calls and sets loadSucceed.
 * doShow, the bidding notifications and destroy each act only once interstitialAd has been
 * created.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class TencentInterstitialAd extends RewardVideoWorker {

    private UnifiedInterstitialAD interstitialAd;

    public TencentInterstitialAd(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String adConfigType) {
        super(context, sourceConfig, positionConfig, adListener, adWorkerParams, adConfigType);
    }

    @Override
    public void loadAd() {
        // UnifiedInterstitialAD is constructed with an Activity, so without one the load cannot
        // start at all.
        if (activity == null) {
            String message = StringDecoder.decode("");
            LogUtils.logi(AD_LOG_TAG, message);
            loadNext();
            loadFailStat(message);
            // The toast appears only when the SDK parameters are in debug mode; the fallback and
            // the stat happen either way.
            if(SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + message, Toast.LENGTH_SHORT).show();
            }
            // Returning here leaves interstitialAd unset on a first load, so a later doShow does
            // nothing.
            return;
        }
        UnifiedInterstitialADListener interstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                LogUtils.logi(null, StringDecoder.decode(""));
                // The ECPM is recorded, then loadSucceed is set, and only after that is onAdLoaded
                // fired.
                applyEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only after the ad is received. Of its callbacks,
                // only onVideoComplete reaches adListener; the rest just log.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoLoading() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoReady(long duration) {
                        LogUtils.logi(null, StringDecoder.decode("") + duration);
                    }

                    @Override
                    public void onVideoStart() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoPause() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError error) {
                        // The error may be null, in which case only the leading text is logged.
                        LogUtils.logi(null, StringDecoder.decode("") + (error != null ? StringDecoder.decode("") + error.getErrorMsg() + StringDecoder.decode("") + error.getErrorCode() : ""));
                    }

                    @Override
                    public void onVideoPageOpen() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoPageClose() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                    }
                });
            }

            @Override
            public void onADClosed() {
                LogUtils.logi(null, StringDecoder.decode(""));
                // Every close is reported as a finished reward followed by onAdClosed, whether or
                // not onVideoComplete fired first.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADOpened() {
                LogUtils.logi(null, StringDecoder.decode(""));
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADExposure() {
                LogUtils.logi(null, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                LogUtils.logi(null, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // Unlike onVideoError, this assumes adError is non-null. The failure is reported,
                // the next source is tried, and the stat records the code joined with the message.
                reportUrl("", 0, 3);
                LogUtils.logi(null, StringDecoder.decode("") + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }

            @Override
            public void onVideoCached() {
                LogUtils.logi(null, StringDecoder.decode(""));
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {
            }
        };
        // A null or empty bidToken selects the plain constructor. Otherwise the bidding
        // constructor gets the token, with null passed as its fourth argument.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialADListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialADListener, null, bidToken);
        }
        // Loading is asynchronous; success or failure arrives only through the listener above.
        interstitialAd.loadFullScreenAD();
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    /**
     * Sends the inherited bidPrice to the SDK; nothing happens if no ad was ever created.
     */
    @Override
    public void onBiddingWin() {
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(bidPrice);
        }

    }

    @Override
    public void onBiddingLoss(String message, int lossPrice) {
        if (interstitialAd != null) {
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + message + StringDecoder.decode("") + lossPrice);
            // Reports the losing price and the message to the SDK, together with the constant 1.
            interstitialAd.sendLossNotification(lossPrice, 1, message);
        }
    }

    /**
     * Reaches into the SDK's private object graph. It starts at a field declared two superclasses
     * above interstitialAd's runtime class, follows three more declared fields, and invokes a
     * no-argument method declared on the superclass of the last object. Any missing field or
     * method throws, as does a null interstitialAd or a null link, and the exception propagates
     * through throws Throwable.
     */
    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {

        // walk the SDK's internal object chain by reflection
        Field field0 = interstitialAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        field0.setAccessible(true);
        Object object0 =field0.get(interstitialAd);

        // getDeclaredField sees only fields declared on the exact runtime class, not inherited
        // ones, so each step depends on the SDK's concrete class layout.
        Field field1 =object0.getClass().getDeclaredField(StringDecoder.decode(""));
        field1.setAccessible(true);
        Object object1 =field1.get(object0);

        Field field2 =object1.getClass().getDeclaredField(StringDecoder.decode(""));
        field2.setAccessible(true);
        Object object2 =field2.get(object1);

        Field field3 =object2.getClass().getDeclaredField(StringDecoder.decode(""));
        field3.setAccessible(true);
        Object object3 =field3.get(object2);

        // The method is looked up on the superclass, so an override declared on the runtime class
        // itself is not what gets found; invoke still dispatches virtually.
        Method method = object3.getClass().getSuperclass().getDeclaredMethod(StringDecoder.decode(""));

        // The cast throws ClassCastException if the method returns anything other than a
        // JSONObject.
        JSONObject jsonObject = (JSONObject) method.invoke(object3);

        return jsonObject;
    }

    @Override
    public void destroy() {
        // The base worker is torn down first, then the SDK ad object is released if one was
        // created.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public void doShow(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
    }

    @Override
    public boolean isVideo() {
        return true;
    }
}

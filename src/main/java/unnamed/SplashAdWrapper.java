/*
 * Loads a splash ad through the ad SDK's SplashAD and relays its lifecycle events to an
 * IAdListener. loadAd builds a listener and only fetches the ad. When the ad loads, the listener
 * applies its eCPM and sets adLoaded, so a later onNoAD counts as a show failure rather than a
 * load failure. doShow then shows the ad in the params' banner container, provided that container
 * is attached and the activity is still alive. Bidding outcomes are passed back to the SplashAD,
 * and getAdvertisersInformation reads a JSONObject out of its internals by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 开屏广告包装器--广点通
 */
public class SplashAdWrapper extends RewardVideoWorker {

    /**
     * 开屏广告对象
     */
    private SplashAD splashAd;
    /**
     * Set only in onADLoaded; onNoAD reads it to choose between the show-failure path and the
     * load-failure path.
     */
    private boolean adLoaded;

    /**
     * 是否播完视频
     */
    private boolean videoFinished;

    public SplashAdWrapper(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adPlatformId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adPlatformId);
    }

    @Override
    public void loadAd() {
        // Every callback null-checks adListener before forwarding, so the wrapper still fetches
        // and logs when no listener was given.
        SplashADListener splashADListener = new SplashADListener() {
            @Override
            public void onADClicked() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADDismissed() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADExposure() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onADLoaded(long expireTime) {
                // splashAd is assigned before fetchAdOnly runs, so it is non-null here; the price
                // is applied before onAdLoaded fires.
                applyEcpmPrice(splashAd.getECPM(), splashAd.getECPMLevel());

                adLoaded = true;

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onADPresent() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // Ticks keep arriving as the countdown runs, and videoFinished makes onVideoFinish
                // fire once; for ticks of 1900, 900 and 400 ms it fires at 900 only.
                if (millisUntilFinished <= 900) {
                    if (adListener != null &&  !videoFinished) {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + millisUntilFinished);
                        adListener.onVideoFinish();
                        videoFinished = true;
                    }
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // Used when the SDK passes a null error: code 500 with an empty message.
                int errorCode = 500;
                String errorMsg = "";
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    errorMsg = adError.getErrorMsg();
                }
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + errorCode + StringDecoder.decode("") + errorMsg);
                loadSucceed = false;

                // 已加载过则按展示失败处理，否则按加载失败处理并加载下一个
                if (adLoaded) {
                    if (adListener != null) {
                        adListener.onAdShowFailed();
                    }
                    showFailStat(errorCode + StringDecoder.decode("") + errorMsg);
                } else {
                    reportUrl("", 0, 3);
                    loadFailStat(errorCode + StringDecoder.decode("") + errorMsg);
                    loadNext();
                }

            }
        };
        // An empty or null bidToken uses the plain constructor; otherwise the token goes in the
        // last argument, with nulls for the two before it. Both pass 5 * 1000 = 5000 ms as the
        // fourth argument.
        if (TextUtils.isEmpty(bidToken)) {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5 * 1000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5 * 1000, null, null, bidToken);
        }
        // Fetches without showing; the ad is shown later by showSplash through showAd.
        splashAd.fetchAdOnly();
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returning true lets the eCPM from onADLoaded be used as this source's price.
        return true;
    }

    @Override
    public void onBiddingWin() {
        // Does nothing when loadAd never ran, because splashAd is still null then.
        if (splashAd != null) {
            splashAd.sendWinNotification(bidPrice);
        }
    }

    @Override
    public void onBiddingLoss(String failedAdnId, int winPrice) {
        if (splashAd != null) {
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + this.getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + failedAdnId + StringDecoder.decode("") + winPrice);
            // Reports the winning price and the failedAdnId to the SDK, with 1 as the second
            // argument.
            splashAd.sendLossNotification(winPrice, 1, failedAdnId);
        }
    }

    @Override
    public void doShow(Activity activity) {
        showSplash(activity);
    }

    /**
     * 开屏展示，条件不满足时按展示失败处理
     */
    private void showSplash(Activity activity) {
        boolean isContainerNuLL;
        // The container check is evaluated first, so getBannerContainer() is known to be non-null
        // before isAttachedToWindow is called on it below.
        isContainerNuLL = params != null && params.getBannerContainer() != null;
        boolean isActivityNuLL = activity != null && !activity.isFinishing() ? true : false;

        // All three must hold: the container exists, the container is attached to a window, and
        // the activity is non-null and not finishing. Otherwise the show failure is reported to
        // the listener and to the stats.
        boolean isCanShow =  isContainerNuLL && params.getBannerContainer().isAttachedToWindow() && isActivityNuLL;
        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + isCanShow);

        if(isCanShow){
            // Requires that loadAd ran earlier; splashAd is only assigned there.
            splashAd.showAd(params.getBannerContainer());

        } else {
            LogUtils.loge(null, StringDecoder.decode(""));
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            showFailStat(StringDecoder.decode(""));
        }
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // Walks a chain of four private fields, starting two superclasses above SplashAD's runtime
        // class. It then invokes a no-argument method declared on the superclass of the last
        // object and casts the result to JSONObject. A missing member or a null link throws, and
        // the method's throws Throwable clause lets that propagate to the caller.
        Field lpFldRtSdk = splashAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        lpFldRtSdk.setAccessible(true);
        Object rtSdk = lpFldRtSdk.get(splashAd);

        Field lpFldAdf = rtSdk.getClass().getDeclaredField(StringDecoder.decode(""));
        lpFldAdf.setAccessible(true);
        Object adf = lpFldAdf.get(rtSdk);
        Field lpFldExtraInfo = adf.getClass().getDeclaredField(StringDecoder.decode(""));
        lpFldExtraInfo.setAccessible(true);
        Object extraInfo = lpFldExtraInfo.get(adf);
        Field lpFldAdInfo = extraInfo.getClass().getDeclaredField(StringDecoder.decode(""));
        lpFldAdInfo.setAccessible(true);
        Object adInfo = lpFldAdInfo.get(extraInfo);
        Method metDyAd = adInfo.getClass().getSuperclass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) metDyAd.invoke(adInfo);
    }

}

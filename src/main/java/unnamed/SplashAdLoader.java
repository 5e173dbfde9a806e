/*
 * Loads and shows a splash ad through the mediation SDK's TTSplashAd. loadAfterInit needs an
 * activity; without one it logs, moves on via loadNext and records a failure stat. With one, it
 * creates the ad for positionId and registers show, skip, dismiss and click handlers that forward
 * to the ad listener. It then starts a load with a 3000 ms timeout, where timeout and failure both
 * record a stat and call loadNext. doShow renders the loaded ad into the banner container, and
 * destroy releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjmediationcore.adloaders.BaseCsjMediationLoader;

/**
 * 穿山甲开屏广告加载器
 */
public class SplashAdLoader extends BaseCsjMediationLoader {

    /**
     * Load timeout in milliseconds passed to loadAd; when it expires, onAdLoadTimeout moves on to
     * the next source.
     */
    public static final int TIMEOUT_MS = 3000;
    private TTSplashAd splashAd;

    public SplashAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener,
                          AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * 销毁
     */
    @Override
    public void destroy() {
        // The base class is torn down first, then the splash ad if one was created.
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    /**
     * 显示
     */
    @Override
    public void doShow(Activity activity) {
        // A missing container is recorded as a failure and logged; with a container but no ad yet,
        // nothing is shown and nothing is recorded.
        if (params != null && params.getBannerContainer() != null) {
            if (splashAd != null) {
                splashAd.showAd(params.getBannerContainer());
            }
        } else {
            loadFailStat(StringDecoder.decode(""));
            LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
        }
    }

    /**
     * 加载广告
     */
    @Override
    public void loadAfterInit() {

        /*
         * 没有activity时无法加载开屏，记录失败并加载下一个
         */
        if (activity == null) {
            // Message built around sceneAdId, reused for the log, the failure stat and the debug
            // toast.
            String message = StringDecoder.decode("") + sceneAdId + StringDecoder.decode("");
            LogUtils.logi(AD_LOG_TAG, message);

            /*
             * 加载下一个广告
             */
            loadNext();

            loadFailStat(message);

            // The toast appears only when the SDK params report debug mode.
            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + message, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // Slot asks for deep-link support and a 1080 by 1920 image size, a full-screen portrait
        // shape.
        AdSlot adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setImageAdSize(1080, 1920)
                .build();


        // splashAd is assigned before the listener is set, so the show callback can read the
        // platform and rit ids from it.
        splashAd = new TTSplashAd(activity, positionId);

        /*
         * 创建展示监听
         */
        splashAd.setTTAdSplashListener(new TTSplashAdListener() {
            @Override
            public void onAdShow() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // On show, the served ad's network platform id and rit id go to OooOo00 before the
                // listener is told.
                OooOo00(splashAd.getAdNetworkPlatformId(), splashAd.getAdNetworkRitId());

                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdSkip() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    // Skip and dismiss both map to onAdClosed, so the listener cannot tell them
                    // apart.
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdDismiss() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdClicked() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        });

        splashAd.loadAd(adSlot, new TTSplashAdLoadCallback() {

            @Override
            public void onAdLoadTimeout() {
                String errorMessage = StringDecoder.decode("");
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + errorMessage);
                loadFailStat(errorMessage);
                loadNext();
            }

            @Override
            public void onSplashAdLoadSuccess() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                // Failure text joins the mediation code and message with the third-party SDK's
                // code and message, separated by decoded fragments.
                String errorMessage = adError.code + StringDecoder.decode("") + adError.message + StringDecoder.decode("") + adError.thirdSdkErrorCode + StringDecoder.decode("") + adError.thirdSdkErrorMessage;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + errorMessage);
                // Failure takes the same path as timeout: the stat is recorded first, then the
                // next source is tried.
                loadFailStat(errorMessage);
                loadNext();
            }
        }, TIMEOUT_MS);
    }

}

/*
 * Loads and shows a splash ad through an MBSplashHandler for the base loader. loadAd needs an
 * activity: without one, it fails over to the next source at once. With one, it builds the
 * handler, attaches load and show listeners, then preloads either plainly or with the bid token. A
 * successful load records the handler's request id and notifies the ad listener; a failed load
 * moves to the next source and records the cause. doShow later displays the ad in the params
 * banner container, and the lifecycle methods forward pause, resume and destroy to the handler
 * when it exists.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBSplashShowListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.ref.WeakReference;

/**
 * 开屏广告加载器
 */
public class SplashAdWorker extends ActivityAdLoader {

    /** 开屏广告对象 */
    private MBSplashHandler splashHandler;

    public SplashAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams params,
                          String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    public void loadAd() {
        // Without an activity the handler cannot be built, so the load is reported as failed and
        // the next source is tried. The toast appears only in debug mode.
        if (activity == null){
            String cause = StringDecoder.decode("");
            LogUtils.logi(AD_LOG_TAG, cause);
            loadNext();
            loadFailStat(cause);
            if (SceneAdSdk.isDebug()){
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + ' ' + cause, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        splashHandler = new MBSplashHandler(activity, portionId, portionId2, false, 5);
        splashHandler.setLoadTimeOut(8L);
        splashHandler.setSplashLoadListener(new MBSplashLoadListener() {
            @Override
            public void onLoadSuccessed(MBridgeIds mBridgeIds, int i) {
                LogUtils.logi(AD_LOG_TAG,StringDecoder.decode(""));
                String requestIdForBidder = null;
                // The request id stays null if the handler is gone, and the placement info is
                // applied anyway.
                if (splashHandler != null) {
                    requestIdForBidder = splashHandler.getRequestId();
                }
                PlacementInfo info = new PlacementInfo(requestIdForBidder);
                applyPlacementRequest(info);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onLoadFailed(MBridgeIds mBridgeIds, String errorMsg, int errorCode) {
                LogUtils.logi(AD_LOG_TAG,StringDecoder.decode(""));
                // A load failure hands over to the next source, then records the cause as the
                // error code followed by the message.
                loadNext();
                String cause = errorCode + StringDecoder.decode("") + errorMsg;
                loadFailStat(cause);
            }

            @Override
            public void isSupportZoomOut(MBridgeIds mBridgeIds, boolean b) {

            }
        });

        splashHandler.setSplashShowListener(new MBSplashShowListener() {
            @Override
            public void onShowSuccessed(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG,StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                onLoadStart();
            }

            @Override
            public void onShowFailed(MBridgeIds mBridgeIds, String errorMsg) {
                // A show failure is reported through the base class with code -1 and the handler's
                // message, not directly to the ad listener.
                SplashAdWorker.this.notifyShowFailed(-1, errorMsg);
            }

            @Override
            public void onAdClicked(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG,StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdTick(MBridgeIds mBridgeIds, long l) {
                LogUtils.logi(AD_LOG_TAG,StringDecoder.decode("") + l);
            }

            @Override
            public void onDismiss(MBridgeIds mBridgeIds, int i) {
                LogUtils.logi(AD_LOG_TAG,StringDecoder.decode("") + i);
                // Dismissal is reported to the listener as a close; the int the handler passes is
                // only logged.
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onZoomOutPlayStart(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onZoomOutPlayFinish(MBridgeIds mBridgeIds) {

            }

        });
        // A null or empty bid token selects the plain preload; otherwise the token-based preload
        // runs. doShow makes the same choice, so the show matches how the ad was loaded.
        if (TextUtils.isEmpty(bidToken)) {
            splashHandler.preLoad();
        } else {
            splashHandler.preLoadByToken(bidToken);
        }

    }


    @Override
    public void destroy() {
        super.destroy();
        // splashHandler is null when loadAd never ran or returned early without an activity, hence
        // the guard.
        if (splashHandler != null) {
            splashHandler.onDestroy();
        }
    }

    @Override
    public void doShow(Activity activity) {
        // Showing needs a container from params. Without one, the listener gets a show failure and
        // the handler is not used.
        if (params != null && params.getBannerContainer() != null) {
            // The SDK gets only a weak reference to the showing activity, so it does not keep the
            // activity from being collected.
            MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<>(activity));
            if (TextUtils.isEmpty(bidToken)) {
                splashHandler.show(params.getBannerContainer());
            } else {
                splashHandler.show(params.getBannerContainer(), bidToken);
            }
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public boolean isSupportCache() {
        // Caching and preloading are offered only when an activity is present, the same condition
        // loadAd requires.
        return activity != null;
    }

    @Override
    public boolean isSupportPreLoad() {
        return activity != null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (splashHandler != null) {
            splashHandler.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause is forwarded to the handler after the base class has handled it, and only when a
        // handler exists; onResume follows the same pattern.
        if (splashHandler != null) {
            splashHandler.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (splashHandler != null) {
            splashHandler.onResume();
        }
    }
}

/*
 * Loads and shows a splash ad through the QySdk client as one ad source. loadAfterInit builds a
 * slot from positionId and bestWaiting and passes this object as the load listener. The SDK then
 * calls onSplashAdLoad, onError or onTimeout. A successful load keeps the splash and its view for
 * doShow, which attaches the view to the banner container. doShow also forwards the SDK's show,
 * click, skip and end events to adListener on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQySplash;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QyClient;
import com.mcto.sspsdk.QySdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.iqiyicore.R;

public final class IqiyiSplashAd extends BaseAdSource implements IQYNative.SplashAdListener {

    private IQySplash splash;
    private View splashView;

    public IqiyiSplashAd(Context context, AdSource ad, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, ad, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void loadAfterInit() {
        // Requests the splash for positionId with the module's logo, using bestWaiting, converted
        // to int, as the load timeout.
        QyAdSlot adSlot = QyAdSlot.newQySplashAdSlot()
                .supportPreRequest(true) // 支持预请求
                .codeId(positionId) // 广告位id
                .splashLogo(R.drawable.sceneadsdk_iqiyi_logo) // 自定义logo图片
                .timeout(Long.valueOf(bestWaiting).intValue()) // 开屏超时时间
                .build();
        QyClient adClient = QySdk.getAdClient();
        // Without an ad client, the load fails at once with code -1 and no message.
        if (adClient != null) {
            adClient.createAdNative(context).loadSplashAd(adSlot, IqiyiSplashAd.this);
        } else {
            handleLoadFailure(-1, null);
        }
    }

    @Override
    public void onError(int code) {
        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + code);
        handleLoadFailure(code, null);
    }

    @Override
    public void onSplashAdLoad(IQySplash splash) {
        // A splash without a view is reported as error -1, so onAdLoaded fires only when doShow
        // has a view to attach.
        if (splash == null || splash.getSplashView() == null) {
            onError(-1);
        } else {
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
            this.splash = splash;
            splashView = splash.getSplashView();
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }
    }

    @Override
    public void onTimeout() {
        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
        // A timeout is reported as a load failure with code -1 and its own message.
        handleLoadFailure(-1, StringDecoder.decode(""));
    }

    @Override
    public void doShow(Activity activity) {
        // Does nothing unless an ad is loaded, its view has no parent yet, and a container exists.
        // A second call for the same attached view is therefore ignored.
        if (splash != null && splashView != null && splashView.getParent() == null && params != null && params.getBannerContainer() != null) {
            // Every SDK event below is posted to the UI thread before it reaches adListener.
            splash.setSplashInteractionListener(new IQySplash.IAdInteractionListener() {

                @Override
                public void onAdShow() {
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }
                    });
                }

                @Override
                public void onAdClick() {
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (adListener != null) {
                                adListener.onAdClicked();
                                adListener.onAdClosed();
                            }
                        }
                    });
                }

                @Override
                public void onAdSkip() {
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }
                    });
                }

                @Override
                public void onAdTimeOver() {
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (adListener != null) {
                                adListener.onVideoFinish();
                            }
                        }
                    });
                }

            });
            params.getBannerContainer().addView(splashView);
        }
    }

}

package unnamed;

import android.app.Activity;
import android.content.Context;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * Sigmob开屏（广告类型1）：只加载，展示时放进广告容器
 */
public class TypeOneAdLoader extends BiddingAdLoader {

    private WindSplashAD splashAd;

    public TypeOneAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void loadAd() {
        if (activity == null) {
            String msg = StringDecoder.decode("");
            LogUtils.logi(AD_LOG_TAG, msg);
            loadNext();
            loadFailStat(msg);
            return;
        }
        WindSplashAdRequest splashAdRequest = new WindSplashAdRequest(positionId, makeRewardCallbackUserid(), null);
        splashAd = new WindSplashAD(activity, splashAdRequest, new WindSplashADListener() {
            @Override
            public void onSplashAdSuccessPresent() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onSplashAdSuccessLoad() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onSplashAdFailToLoad(WindAdError error, String placementId) {
                String msg = StringDecoder.decode("");
                if (error != null) {
                    msg = error.getErrorCode() + StringDecoder.decode("") + error.toString();
                }
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + msg);
                loadNext();
                loadFailStat(msg);
            }

            @Override
            public void onSplashAdClicked() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onSplashClosed() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
        splashAd.loadAdOnly();
    }

    @Override
    public void doShow(Activity activity) {
        if (splashAd != null && splashAd.isReady() && params != null && params.getBannerContainer() != null) {
            splashAd.showAd(params.getBannerContainer());
        }
    }
}

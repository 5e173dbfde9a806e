/*
 * Loads and shows a Baidu splash ad for one ad position as an AbstractAdWorker. loadAfterInit
 * builds request parameters from the screen size plus three extras, then creates the SplashAd with
 * a listener and starts loading. The listener turns SDK callbacks into IAdListener calls, bidding
 * price updates and a fallback to the next source on failure. The splashAd field is shared by
 * loading, showing, bidding-loss reporting and destroy, and doShow uses it directly, so
 * loadAfterInit must run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class SplashAdLoader2 extends AbstractAdWorker {

    /**
     * Null until loadAfterInit runs; biddingECPMLoss and destroy check for null before touching
     * it.
     */
    private SplashAd splashAd;

    public SplashAdLoader2(Context context, AdSource adSource, PositionConfigBean. PositionConfigItem strategyItem, IAdListener adListener, AdWorkerParams params, String sdkAppId) {
        super(context, adSource, strategyItem, adListener, params, sdkAppId);
    }

    @Override
    public void biddingECPMLoss(AdLoader loader) {
        // Parent bookkeeping runs first, and the loss reason then goes to the SDK only when an ad
        // object exists.
        super.biddingECPMLoss(loader);
        if (splashAd != null) {
            String lossReason = getBiddingLossReason();
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + lossReason);
            splashAd.biddingFail(lossReason);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override
    public void doShow(Activity hostActivity) {
        // Without a banner container there is nothing to attach the splash view to, so the error
        // is logged, shown as a debug toast and the show is abandoned.
        if (params.getBannerContainer() == null) {
            String error = StringDecoder.decode("");
            LogUtils.loge(AD_LOG_TAG, error);
            debugToast(error);
            return;
        }

        splashAd.show(params.getBannerContainer());

    }

    @Override
    public void loadAfterInit() {
        // Width and height come from the current screen configuration in density-independent
        // pixels, not physical pixels.
        RequestParameters.Builder builder = new RequestParameters.Builder()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""));

        //添加扩展字段
        com.baidu.mobads.sdk.api.RequestParameters requestParameters;
        builder.addExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        builder.addExtra(StringDecoder.decode(""), StringDecoder.decode(""));

        requestParameters = builder.build();


        // The SDK ad object is built on the application context, and all results arrive through
        // the callbacks below rather than from load().
        splashAd = new SplashAd(context.getApplicationContext(), positionId, requestParameters, new SplashInteractionListener() {
            @Override
            public void onAdPresent() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null){
                    adListener.onAdShowed();
                }

                //上报竞价胜利的ecpm
                if (splashAd != null) {
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + splashAd.getECPMLevel());
                    // When the ad appears, its own ECPM level is reported back to the SDK as the
                    // winning bid.
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
            }

            @Override
            public void onAdDismissed() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null){
                    adListener.onAdClosed();
                }

            }

            @Override
            public void onAdFailed(String s) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + s);
                // A failure records a load-failure statistic and hands control to the next ad
                // source via loadNext; adListener is not told here.
                loadFailStat(s);
                loadNext();
            }

            @Override
            public void onAdClick() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null){
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdCacheSuccess() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                //设置价格
                if (isBiddingMode()){
                    // In bidding mode the cached ad's ECPM level is parsed into a price and stored
                    // as this source's price before listeners hear onAdLoaded.
                    double price = parseEcpmPrice(splashAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }

                if (adListener != null){
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onLpClosed() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onADLoaded() {

            }

            @Override
            public void onAdCacheFailed() {

            }
        });
        //加载广告
        splashAd.load();
    }
}

/*
 * Loads one native ad through the TTUnifiedNativeAd mediation API for the banner container given
 * in the worker params. It reports load, show, click and failure events to the inherited
 * adListener. loadAfterInit checks that the container exists, creates unifiedAd and hands
 * loadAdInternal to the inherited OooOo0O. The load callback stores the returned list and keeps
 * its first ad in nativeAd. It then wraps that ad in nativeAdData and attaches an express or a
 * plain listener, depending on isExpressAd. doShow reads nativeAd, so it must follow a successful
 * load, and destroy releases every loaded ad and drops the references.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdListener;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeExpressAdListener;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjmediationcore.adloaders.BaseCsjMediationLoader;

import java.util.List;

public class CsjNativeAdLoader extends BaseCsjMediationLoader {

    /**
     * Created in loadAfterInit and used by loadAdInternal to send the ad request.
     */
    private TTUnifiedNativeAd unifiedAd;

    /**
     * Fixed at construction as 1 when the position config uses a module and 2 otherwise, then
     * passed to the AdSlot as its style type.
     */
    private final int adStyleType;

    private TTNativeAd nativeAd;

    /**
     * Holds the whole list from the last load callback so that destroy can release every entry,
     * not just nativeAd.
     */
    private List<TTNativeAd> adList;

    public CsjNativeAdLoader(Context context, AdSource ad, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String sourceId) {
        super(context, ad, positionConfigItem, listener, params, sourceId);
        adStyleType = positionConfigItem.isUseModule() ? 1 : 2;
    }

    /**
     * True only when an ad is loaded and its image mode is 5 or 15; isVideo and the flag that
     * doShow passes to OooOo both come from here.
     */
    private boolean isVideoAd() {
        return nativeAd != null && (nativeAd.getAdImageMode() == 5
                || nativeAd.getAdImageMode() == 15);
    }

    private boolean isExpressAd() {
        return nativeAd != null && nativeAd.isExpressAd();
    }

    @Override
    public void loadAfterInit() {
        // Without params or a banner container an express view has nowhere to go, so the load is
        // logged and counted as failed and loadNext is called before any request is made.
        if (params == null || params.getBannerContainer() == null) {
            String errorLog = StringDecoder.decode("");
            LogUtils.loge(AD_LOG_TAG, errorLog);
            loadFailStat(errorLog);
            loadNext();
            return;
        }
        unifiedAd = new TTUnifiedNativeAd(context, positionId);

        OooOo0O(this::loadAdInternal);
    }

    private void loadAdInternal() {
        // Asks for exactly one ad with a 640x320 image size and deep-link support; the video
        // option comes from the inherited OooOOoo.
        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(OooOOoo())
                .setAdStyleType(adStyleType)
                .setSupportDeepLink(true)
                .setImageAdSize(640, 320)
                .setAdCount(1)
                .build();

        unifiedAd.loadAd(adSlot, new TTNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<TTNativeAd> ads) {
                // Stored before the empty check so that destroy still sees whatever list arrived.
                adList = ads;

                // A null or empty list counts as a failure and takes the same fail-stat and
                // loadNext path as onAdLoadedFial.
                if (ads == null || ads.size() == 0) {
                    String errorLog = StringDecoder.decode("");
                    LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + errorLog);
                    loadFailStat(errorLog);
                    loadNext();
                    return;
                }
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                // Only the first ad is used, which matches setAdCount(1).
                nativeAd = ads.get(0);
                int platformId = nativeAd.getAdNetworkPlatformId();
                String mAdId = nativeAd.getAdNetworkRitId();
                // Passes the underlying network's platform id and rit id to the inherited OooOo00.
                OooOo00(platformId, mAdId);

                nativeAdData = new CsjNativeAdWrapper(nativeAd, OooO0O0, adListener);
                if (isExpressAd()) {
                    nativeAd.setTTNativeAdListener(new TTNativeExpressAdListener() {
                        @Override
                        public void onAdClick() {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                            if (adListener != null) {
                                adListener.onAdShowFailed();
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                            // The express view is detached from any earlier parent first, because
                            // Android throws if a view that already has a parent is added to
                            // another ViewGroup.
                            View expressView = nativeAd.getExpressView();
                            if (expressView.getParent() != null) {
                                ((ViewGroup) expressView.getParent()).removeView(expressView);
                            }
                            params.getBannerContainer().addView(expressView);
                        }
                    });

                } else {
                    nativeAd.setTTNativeAdListener(new TTNativeAdListener() {
                        @Override
                        public void onAdClick() {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }
                    });
                }

                // onAdLoaded fires only after nativeAd, nativeAdData and the ad's listener are all
                // set, so a caller can show the ad at once.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdLoadedFial(AdError adError) {
                // Joins the mediation code and message with the third-party SDK code and message
                // into one string for both the log and the fail stat.
                String errorLog = adError.code + StringDecoder.decode("") + adError.message + StringDecoder.decode("") + adError.thirdSdkErrorCode
                        + StringDecoder.decode("") + adError.thirdSdkErrorMessage;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + errorLog);
                loadFailStat(errorLog);
                loadNext();
            }
        });
    }

    @Override
    public boolean isVideo() {
        return isVideoAd();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Destroys each ad in the list, then clears the list and drops both references, so
        // isVideoAd and isExpressAd return false afterwards.
        if (adList != null && adList.size() > 0) {
            for (TTNativeAd ttNativeAd : adList) {
                ttNativeAd.destroy();
            }
        }
        if (adList != null) {
            adList.clear();
        }
        adList = null;
        nativeAd = null;
    }

    /**
     * 显示广告
     */
    @Override
    public void doShow(Activity activity) {
        // Express ads are only rendered here and reach the container later, in onRenderSuccess.
        // Other ads pass the video flag to OooOo.
        if (isExpressAd()) {
            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            nativeAd.render();
        } else {
            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + nativeAd.getAdImageMode());
            OooOo(isVideoAd());
        }
    }
}

/*
 * Loads and shows one interstitial full-screen video ad through the Wind SDK, under the inherited
 * bidding loader. loadAd checks for an Activity and builds a request from positionId. It also
 * builds one listener that turns SDK callbacks into IAdListener calls and load or show statistics.
 * It then loads either a plain or a bidding ad, depending on bidToken. doShow later shows
 * whichever of the two is ready, and destroy drops the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.bidding.WindBiddingInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashMap;

/**
 * 全屏广告视频
 */
public class SigmobInterstitialAdWorker extends BiddingAdLoader
{
    /**
     * loadAd assigns one of these two ad objects per call, chosen by bidToken, and doShow checks
     * the plain one first.
     */
    private WindInterstitialAdRequest interstitialAdRequest;
    private WindInterstitialAdListener interstitialAdListener;
    private WindInterstitialAd interstitialAd;
    private WindBiddingInterstitialAd biddingInterstitialAd;


    public SigmobInterstitialAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String price) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, price);
    }

    @Override
    public void loadAd() {
        // Both SDK ad objects are constructed with activity, so a null one ends loading here: the
        // message is logged, loading moves on through loadNext, and a load-failure stat is
        // recorded.
        if (activity == null) {
            String msg = StringDecoder.decode("");
            LogUtils.logi(AD_LOG_TAG, msg);
            loadNext();
            loadFailStat(msg);
            if (SceneAdSdk.getParams().isDebug()) {
                // 测试模式下，弹toast弹窗提示
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + msg, Toast.LENGTH_SHORT)
                        .show();
            }
            return;
        }

        // The request carries only positionId, and its other two arguments are null.
        interstitialAdRequest = new WindInterstitialAdRequest(positionId, null, null);

        // One listener serves both ad kinds, and doShow attaches it again right before showing.
        interstitialAdListener = new WindInterstitialAdListener() {
            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {

                // Only a full load reaches adListener, while the preload callbacks below just log.
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onInterstitialAdPreLoadSuccess(String placementId) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onInterstitialAdPreLoadFail(String placementId) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onInterstitialAdPlayStart(String placementId) {
                // Playback start is what counts as the ad being shown for adListener.
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onInterstitialAdPlayEnd(String placementId) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onInterstitialAdPlayError(WindAdError error, String placementId) {
                // The message falls back to a decoded default. When the SDK passes an error, it
                // becomes the error code, a separator and the error text. A play error only
                // records a show-failure stat and tells adListener nothing.
                String msg = StringDecoder.decode("");
                if (error != null) {
                    msg = error.getErrorCode() + StringDecoder.decode("") + error.toString();
                }
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + msg);
                showFailStat(msg);
            }

            @Override
            public void onInterstitialAdLoadError(WindAdError error, String placementId) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // Unlike a play error, a load error hands over to the next source before the
                // failure stat is recorded.
                loadNext();
                String msg = StringDecoder.decode("");
                if (error != null) {
                    msg = error.getErrorCode() + StringDecoder.decode("") + error.toString();
                }
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + msg);
                loadFailStat(msg);
            }

            @Override
            public void onInterstitialAdClosed(String placementId) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    // Closing is reported as reward finished first and closed second, so listeners
                    // see the reward before the close.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();

                }
            }

            @Override
            public void onInterstitialAdClicked(String placementId) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        };

        // TextUtils.isEmpty is true for a null or empty token, so either case takes the plain
        // path. Otherwise the token goes to the bidding ad's loadAd.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new WindInterstitialAd(activity,interstitialAdRequest);
            interstitialAd.setWindInterstitialAdListener(interstitialAdListener);
            interstitialAd.loadAd();
        }else {
            biddingInterstitialAd = new WindBiddingInterstitialAd(activity, interstitialAdRequest);
            biddingInterstitialAd.setWindInterstitialAdListener(interstitialAdListener);
            biddingInterstitialAd.loadAd(bidToken);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        interstitialAdListener = null;
    }

    @Override
    public void doShow(Activity activity) {
        try {
            // If neither ad is ready, nothing is shown and no stat is recorded. An exception from
            // either show call becomes a show-failure stat.
            if (interstitialAd != null && interstitialAd.isReady()) {
                //show ad
                interstitialAd.setWindInterstitialAdListener(interstitialAdListener);
                interstitialAd.show(activity, new HashMap<>());
            }else if (biddingInterstitialAd != null && biddingInterstitialAd.isReady()) {
                biddingInterstitialAd.setWindInterstitialAdListener(interstitialAdListener);
                biddingInterstitialAd.show(activity, new HashMap<>());
            }
        } catch (Exception e) {
            showFailStat(e.getMessage());
        }
    }


    @Override
    public AdSourceType getAdSourceType() {
        // The worker reports itself as a full-screen video source, and isVideo agrees.
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    public boolean isVideo() {
        return true;
    }
}

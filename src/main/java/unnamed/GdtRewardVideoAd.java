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
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;


public class GdtRewardVideoAd extends RewardVideoWorker {
    private UnifiedInterstitialAD interstitialAd;

    public GdtRewardVideoAd(Context context, AdSource adResponse, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams workerParams, String sceneAdId) {
        super(context, adResponse, positionConfigItem, iAdListener, workerParams, sceneAdId);
    }

    @Override
    public void loadAd() {
        if (activity == null) {
            String msg = StringDecoder.decode("");
            LogUtils.logi(AD_LOG_TAG, msg);
            loadNext();
            loadFailStat(msg);

            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " "
                        + msg, Toast.LENGTH_SHORT).show();
            }

            return;
        }

        UnifiedInterstitialADListener unifiedInterstitialADListener = new UnifiedInterstitialADListener() {

            @Override
            public void onADOpened() {
                LogUtils.logi(null, StringDecoder.decode(""));

            }

            @Override
            public void onADReceive() {
                LogUtils.logi(null, StringDecoder.decode(""));
                int ecpm = interstitialAd.getECPM();
                String ecpmLevel = interstitialAd.getECPMLevel();
                applyEcpmPrice(ecpm, ecpmLevel);
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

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
                    public void onVideoReady(long videoDuration) {
                        LogUtils.logi(null, StringDecoder.decode("") + videoDuration);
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
                        if (null != adListener) {
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError error) {
                        String errorMsg = StringDecoder.decode("") + (error != null ?
                                (StringDecoder.decode("") + error.getErrorMsg() + StringDecoder.decode("") + error.getErrorCode()) : "");
                        LogUtils.logi(null, errorMsg);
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
            public void onVideoCached() {
                LogUtils.logi(null, StringDecoder.decode(""));
            }

            @Override
            public void onNoAD(AdError error) {
                reportUrl("", 0, 3);
                LogUtils.logi(null, StringDecoder.decode("") + error.getErrorMsg());
                loadNext();
                loadFailStat(error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());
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
            public void onADClosed() {
                LogUtils.logi(null, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }
        };
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, unifiedInterstitialADListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, unifiedInterstitialADListener, null, bidToken);
        }
        interstitialAd.loadFullScreenAD();
    }


    @Override
    public void onBiddingWin() {
        if (null != interstitialAd) {
            interstitialAd.sendWinNotification(bidPrice);
        }
    }

    @Override
    public void onBiddingLoss(String winner, int ecpm) {
        if (null != interstitialAd) {
            String s = StringDecoder.decode("")
                    + getSource().getSourceType() + StringDecoder.decode("")
                    + positionId + StringDecoder.decode("")
                    + winner + StringDecoder.decode("")
                    + ecpm;
            LogUtils.logd(AD_LOG_TAG, s);
            interstitialAd.sendLossNotification(ecpm, 1, winner);
        }
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // Walks the SDK's internal object chain by reflection to reach the advertiser data
        Field level1Field = interstitialAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        level1Field.setAccessible(true);
        Object level1Object = level1Field.get(interstitialAd);
        Field level2Field = level1Object.getClass().getDeclaredField(StringDecoder.decode(""));
        level2Field.setAccessible(true);
        Object level2Object = level2Field.get(level1Object);
        Field level3Field = level2Object.getClass().getDeclaredField(StringDecoder.decode(""));
        level3Field.setAccessible(true);
        Object level3Object = level3Field.get(level2Object);
        Field level4Field = level3Object.getClass().getDeclaredField(StringDecoder.decode(""));
        level4Field.setAccessible(true);
        Object level4Object = level4Field.get(level3Object);
        Method infoMethod = level4Object.getClass().getSuperclass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject info = (JSONObject) infoMethod.invoke(level4Object);
        return info;
    }

    @Override
    public void destroy() {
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
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    public boolean isVideo() {
        return true;
    }
}

/*
 * Loads and shows a rewarded video ad through the WindRewardedVideoAd classes, as one source in
 * the bidding loader chain. loadAd needs an activity. It builds one listener that forwards SDK
 * callbacks to adListener and to stat reporting, plus a request from positionId, the reward user
 * id and extra data. It then loads either plainly or with the bid token. doShow later displays
 * whichever created ad object is ready, and the static accessors give the anonymous listener
 * access to inherited members.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.bidding.WindBiddingRewardedAd;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Sigmob激励视频广告加载器
 */
public class TypeTwoAdLoader extends BiddingAdLoader {

    /**
     * Set only on the plain path, when bidToken is empty. doShow tries it before biddingAd.
     */
    private WindRewardedVideoAd rewardVideoAd;
    /**
     * Rebuilt on each loadAd and handed to whichever ad object is created.
     */
    private WindRewardAdRequest rewardRequest;
    /**
     * One listener serves both loading and showing and is re-attached before each show. destroy
     * clears it.
     */
    private WindRewardedVideoAdListener videoListener;


    /**
     * 创建广告加载器
     *
     * @param context           上下文
     * @param adSource          广告商
     * @param baseAdConfigBean  广告具体配置信息
     * @param adListener        广告监听接口
     */
    public TypeTwoAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem baseAdConfigBean, IAdListener
            adListener, AdWorkerParams adWorkerParams, String mixAppId) {
        super(context, adSource, baseAdConfigBean, adListener, adWorkerParams,mixAppId);
    }

    /**
     * Set only when a bid token is present. doShow falls back to it when the plain ad is absent or
     * not ready.
     */
    private WindBiddingRewardedAd biddingAd;

    /**
     * Each static accessor returns AD_LOG_TAG or adListener, or calls an inherited stat or
     * loadNext method, for the given loader. Many of them return the same field under different
     * names.
     */
    public static String getPreLoadSuccessTag(TypeTwoAdLoader loader) {
        return loader.AD_LOG_TAG;
    }

    public static String getPreLoadFailTag(TypeTwoAdLoader loader) {
        return loader.AD_LOG_TAG;
    }

    public static IAdListener getVideoListener(TypeTwoAdLoader loader) {
        return loader.adListener;
    }

    public static void loadNextAd(TypeTwoAdLoader loader) {
        loader.loadNext();
    }

    public static String getPlayCompleteTag(TypeTwoAdLoader loader) {
        return loader.AD_LOG_TAG;
    }

    public static String getClickTag(TypeTwoAdLoader loader) {
        return loader.AD_LOG_TAG;
    }

    public static IAdListener getClickListener(TypeTwoAdLoader loader) {
        return loader.adListener;
    }

    public static IAdListener getClosedListener(TypeTwoAdLoader loader) {
        return loader.adListener;
    }

    public static String getPlayIncompleteTag(TypeTwoAdLoader loader) {
        return loader.AD_LOG_TAG;
    }

    public static IAdListener getRewardListener(TypeTwoAdLoader loader) {
        return loader.adListener;
    }

    public static IAdListener getCloseAdListener(TypeTwoAdLoader loader) {
        return loader.adListener;
    }

    public static IAdListener getRewardFinishListener(TypeTwoAdLoader loader) {
        return loader.adListener;
    }

    public static String getLoadErrorTag(TypeTwoAdLoader loader) {
        return loader.AD_LOG_TAG;
    }

    public static String getLoadSuccessTag(TypeTwoAdLoader loader) {
        return loader.AD_LOG_TAG;
    }

    public static IAdListener getShowFailListener(TypeTwoAdLoader loader) {
        return loader.adListener;
    }

    public static String getPlayErrorTag(TypeTwoAdLoader loader) {
        return loader.AD_LOG_TAG;
    }

    public static void reportLoadFail(TypeTwoAdLoader loader, String msg) {
        loader.loadFailStat(msg);
    }

    public static void reportShowFail(TypeTwoAdLoader loader, String msg) {
        loader.showFailStat(msg);
    }

    public static IAdListener getShowFailAdListener(TypeTwoAdLoader loader) {
        return loader.adListener;
    }

    public static IAdListener getLoadedListener(TypeTwoAdLoader loader) {
        return loader.adListener;
    }

    public static String getShowTag(TypeTwoAdLoader loader) {
        return loader.AD_LOG_TAG;
    }

    public static IAdListener getShowListenerCheck(TypeTwoAdLoader loader) {
        return loader.adListener;
    }

    public static IAdListener getShownListener(TypeTwoAdLoader loader) {
        return loader.adListener;
    }

    public static String getPlayEndTag(TypeTwoAdLoader loader) {
        return loader.AD_LOG_TAG;
    }

    public static IAdListener getVideoFinishCheck(TypeTwoAdLoader loader) {
        return loader.adListener;
    }

    public static IAdListener getLoadedCheck(TypeTwoAdLoader loader) {
        return loader.adListener;
    }

    @Override
    public void loadAd() {
        // With no activity the load is abandoned. The loader logs, moves to the next source and
        // records a load failure, and when the SDK params report debug it also toasts the scene ad
        // id.
        if (activity == null) {
            String errorInfo = StringDecoder.decode("");
            LogUtils.logi(AD_LOG_TAG, errorInfo);
            loadNext();
            loadFailStat(errorInfo);
            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId +
                        " " + errorInfo, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Created fresh on each load, replacing any earlier listener. Each callback logs under
        // AD_LOG_TAG and calls adListener only when it is non-null.
        videoListener = new WindRewardedVideoAdListener() {
            @Override
            public void onVideoAdPreLoadSuccess(String s) {
                LogUtils.logi(getPreLoadSuccessTag(TypeTwoAdLoader.this), StringDecoder.decode(""));
            }

            @Override
            public void onVideoAdPreLoadFail(String s) {
                LogUtils.logi(getPreLoadFailTag(TypeTwoAdLoader.this), StringDecoder.decode(""));
            }

            @Override
            public void onVideoAdLoadSuccess(String s) {
                // Signals only that the ad is loaded. Playback starts later through doShow.
                LogUtils.logi(getLoadSuccessTag(TypeTwoAdLoader.this), StringDecoder.decode(""));
                if (getLoadedCheck(TypeTwoAdLoader.this) != null) {
                    getLoadedListener(TypeTwoAdLoader.this).onAdLoaded();
                }
            }

            @Override
            public void onVideoAdPlayStart(String s) {
                LogUtils.logi(getShowTag(TypeTwoAdLoader.this), StringDecoder.decode(""));
                if(getShowListenerCheck(TypeTwoAdLoader.this) != null) {
                    getShownListener(TypeTwoAdLoader.this).onAdShowed();
                }
            }

            @Override
            public void onVideoAdPlayEnd(String s) {
                LogUtils.logi(getPlayEndTag(TypeTwoAdLoader.this), StringDecoder.decode(""));
                if (getVideoFinishCheck(TypeTwoAdLoader.this) != null) {
                    getVideoListener(TypeTwoAdLoader.this).onVideoFinish();
                }
            }

            @Override
            public void onVideoAdClicked(String s) {
                // Both accessors return adListener, so the null check guards the same object that
                // is called.
                LogUtils.logi(getClickTag(TypeTwoAdLoader.this), StringDecoder.decode(""));
                if (getClickListener(TypeTwoAdLoader.this) != null) {
                    getClosedListener(TypeTwoAdLoader.this).onAdClicked();
                }
            }

            // windRewardInfo must be non-null, since isComplete is called unchecked. Completion
            // only changes the log line: onRewardFinish and then onAdClosed fire whether or not
            // the video played to the end.
            @Override
            public void onVideoAdClosed(WindRewardInfo windRewardInfo, String s) {
                if (windRewardInfo.isComplete()) {
                    LogUtils.logi(getPlayCompleteTag(TypeTwoAdLoader.this), StringDecoder.decode(""));
                } else {
                    LogUtils.logi(getPlayIncompleteTag(TypeTwoAdLoader.this), StringDecoder.decode(""));
                }
                if (getRewardListener(TypeTwoAdLoader.this) != null) {
                    getRewardFinishListener(TypeTwoAdLoader.this).onRewardFinish();
                   getCloseAdListener(TypeTwoAdLoader.this).onAdClosed();
                }
            }

            @Override
            public void onVideoAdPlayError(WindAdError windAdError, String s) {
                // The message starts as a decoded default and becomes the error code plus the
                // error text when an error object is given. It is logged and reported as a show
                // failure, and then adListener hears onAdShowFailed.
                String msg = StringDecoder.decode("");
                if (windAdError != null) {
                    msg = windAdError.getErrorCode() + StringDecoder.decode("") + windAdError.toString();
                }
                LogUtils.logi(getPlayErrorTag(TypeTwoAdLoader.this), StringDecoder.decode("") + msg);
                reportShowFail(TypeTwoAdLoader.this, msg);
                if(getShowFailListener(TypeTwoAdLoader.this) != null) {
                    getShowFailAdListener(TypeTwoAdLoader.this).onAdShowFailed();
                }
            }

            @Override
            public void onVideoAdLoadError(WindAdError windAdError, String s) {
                // Builds the message the same way, then hands over to the next source before
                // recording the load failure. adListener itself is not told.
                String msg = StringDecoder.decode("");
                if (windAdError != null) {
                    msg = windAdError.getErrorCode() + StringDecoder.decode("") + windAdError.toString();
                }
                LogUtils.logi(getLoadErrorTag(TypeTwoAdLoader.this), StringDecoder.decode("") + msg);
                loadNextAd(TypeTwoAdLoader.this);
                reportLoadFail(TypeTwoAdLoader.this, msg);
            }
        };

        // Extra callback data is parsed into a map and passed as the request options.
        Map<String, Object> options = JSON.parseObject(makeRewardCallbackExtraData(), new TypeReference<HashMap<String, Object>>() {
        });
        rewardRequest = new WindRewardAdRequest(positionId, makeRewardCallbackUserid(), options);

        // 无竞价token时普通加载，否则走竞价加载
        if (TextUtils.isEmpty(bidToken)) {
            rewardVideoAd = new WindRewardedVideoAd(activity, rewardRequest);
            rewardVideoAd.setWindRewardedVideoAdListener(videoListener);
            rewardVideoAd.loadAd();
        } else {
            biddingAd = new WindBiddingRewardedAd(activity, rewardRequest);
            biddingAd.setWindRewardedVideoAdListener(videoListener);
            biddingAd.loadAd(bidToken);
        }
    }

    @Override
    public void destroy() {
        // Parent cleanup runs first, then the listener is dropped. The ad objects stay referenced.
        super.destroy();
        videoListener = null;
    }

    @Override
    public void doShow(Activity activity) {
        try {
            // The plain ad wins when both exist and are ready.
            if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                rewardVideoAd.setWindRewardedVideoAdListener(videoListener);
                // Show options are always passed empty.
                HashMap<String, String> options = new HashMap<>();
                rewardVideoAd.show(activity, options);
                return;
            }

            if (biddingAd != null && biddingAd.isReady()) {
                biddingAd.setWindRewardedVideoAdListener(videoListener);
                HashMap<String, String> options = new HashMap<>();
                biddingAd.show(activity, options);
                return;
            }
        } catch (Exception e) {
            // Exceptions from showing are recorded as show failures and not rethrown. If neither
            // ad exists or is ready, nothing is shown and nothing is recorded.
            showFailStat(e.getMessage());
        }
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Classifies this source as a reward video, matching isVideo returning true.
        return AdSourceType.REWARD_VIDEO;
    }

}

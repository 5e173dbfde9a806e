/*
 * Loads one reward video through the KsAdSDK load manager and later shows it, turning the SDK's
 * load and playback callbacks into IAdListener events and stats. loadAfterInit keeps the first ad
 * returned and its eCPM. doShow needs that stored ad: it attaches the interaction listener, passes
 * the bid price back and starts playback. getAdvertisersInformation reads a private field of the
 * same stored ad by reflection. An error or empty result falls through to loadNext with a failure
 * stat.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 激励视频广告源适配器
 *
 */
public class RewardVideoAdLoader extends RewardAdLoader {

    /**
     * Set only by a successful load. It stays null until then, and in that state doShow does
     * nothing.
     */
    private KsRewardVideoAd rewardVideoAd;

    /**
     * 初始化快手激励视频广告源适配器
     * @param context 用于拉取广告的上下文环境
     * @param adSource 广告源的具体信息（代码位 id 等）
     * @param positionConfigItem 该条广告源所处广告位的配置信息
     * @param adListener 和广告相关的回调监听
     * @param adWorkerParams 和广告加载、展示相关的参数选项
     */
    public RewardVideoAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdPath) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdPath);
    }

    /**
     * 调用广告源适配器的实际展示逻辑
     * @param activity 用于展示广告的上下文
     */
    @Override
    public void doShow(final Activity activity) {
        // The show is skipped silently when no ad is loaded, the SDK says the ad is no longer
        // enabled, or activity is null. No listener event is sent in that case.
        if (rewardVideoAd == null || !rewardVideoAd.isAdEnable() || activity == null) {
            return;
        }
        KsVideoPlayConfig ksVideoPlayConfig = new KsVideoPlayConfig.Builder()
                .showLandscape(false)
                .build();
        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onPageDismiss() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                // Every dismiss reports reward finish and then closed, in that order, whether or
                // not onRewardVerify fired.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onVideoPlayError(int i, int i1) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + i + StringDecoder.decode("") + i1);
                // The stat text joins both error numbers from the SDK with a decoded separator,
                // and onAdShowFailed follows.
                showFailStat(i + StringDecoder.decode("") + i1);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }

            @Override
            public void onVideoPlayEnd() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoPlayStart() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onVideoSkipToEnd(long l) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onRewardVerify() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }

            // Step rewards are ignored.
            @Override
            public void onRewardStepVerify(int i, int i1) {

            }
        });

        // The price is multiplied by 100, reversing the division done at load. An eCPM of 1500
        // stored as 15.0 goes back as 1500, and the int cast drops any fraction.
        if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0) {
            rewardVideoAd.setBidEcpm((int)(curADSourceEcpmPrice * 100));
        }

        rewardVideoAd.showRewardVideoAd(activity, ksVideoPlayConfig);
    }

    @Override
    public Object getAdvertisersInformation() throws Throwable {
        // getDeclaredField looks only at the runtime class itself, not its superclasses, and
        // throws NoSuchFieldException if the decoded name is absent. The field's value is cast to
        // AdInfo.
        Class<?> rewardVideoAdClass = rewardVideoAd.getClass();
        Field feedAdInfoField = rewardVideoAdClass.getDeclaredField(StringDecoder.decode(""));
        feedAdInfoField.setAccessible(true);
        return (AdInfo)feedAdInfoField.get(rewardVideoAd);
    }

    /**
     * 加载广告的具体实现
     */
    @Override
    public void loadAfterInit() {
        KsScene kuaishouScene = createSceneBuilder().build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(kuaishouScene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // On error, loadNext runs first and the failure stat is recorded after it.
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + i + StringDecoder.decode("") + s);
                loadNext();
                loadFailStat(i + StringDecoder.decode("") + s);
            }

            @Override
            public void onRequestResult(int i) {

            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
                // Only the first ad is kept. A null list, an empty list or a null first entry
                // counts as a failed load.
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    rewardVideoAd = adList.get(0);

                    // A zero or negative eCPM leaves the current price unchanged. Otherwise it is
                    // divided by 100, so 1500 becomes 15.0.
                    if (rewardVideoAd.getECPM() > 0) {
                        setCurADSourceEcpmPrice((double)rewardVideoAd.getECPM() / 100);
                    }

                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                }
            }
        });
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

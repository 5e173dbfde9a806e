/*
 * Loads one feed ad through KsAdSDK's config feed API and later shows its view inside the banner
 * container from the worker params. On load it sends the SDK's click, show and dislike events to
 * the shared IAdListener, records the ad's eCPM, and signals onAdLoaded. An error or an empty
 * result moves on to the next source and records a failure stat. Showing does nothing until an ad
 * has loaded and a container exists; before the view is added, the stored eCPM is sent back as the
 * bid.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KsFeedAdLoader extends RewardAdLoader {

    private KsFeedAd feedAd;

    public KsFeedAdLoader(Context activity, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(activity, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    public void loadAfterInit() {
        KsScene.Builder builder = createSceneBuilder();
        // Only one ad is requested, and onFeedAdLoad uses just the first list entry.
        builder.adNum(1);
        if (params != null && params.getBannerContainer() != null) {
            int width = params.getBannerContainer().getWidth();
            // A container that has not been laid out yet reports width 0; in that case no width is
            // set on the scene.
            if (width != 0) {
                builder.width(width);
            }
        }
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        loadManager.loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + i + StringDecoder.decode("") + s);
                // loadNext is called before loadFailStat, so the next source starts before this
                // failure is recorded.
                loadNext();
                loadFailStat(i + StringDecoder.decode("") + s);
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
                // A null list, an empty list and a null first element are all treated as load
                // failures.
                if (list == null || list.size() == 0 || list.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    return;
                }
                feedAd = list.get(0);
                feedAd.setVideoSoundEnable(false);
                feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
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
                    public void onDislikeClicked() {
                        // A dislike is reported to the listener as a close.
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }
                });

                if (feedAd.getECPM() > 0) {
                    // The SDK value is divided by 100 before it is stored; for example, 1250
                    // becomes 12.5, and doShow multiplies it back for the bid.
                    setCurADSourceEcpmPrice(feedAd.getECPM() / 100.0);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public void doShow(Activity activity) {
        if (feedAd == null || activity == null) {
            return;
        }
        // A view that already has a parent is already attached, so a repeat call returns instead
        // of adding it again, which Android would reject.
        if (feedAd.getFeedView(activity).getParent() != null) {
            return;
        }
        if (params == null || params.getBannerContainer() == null) {
            return;
        }
        if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0) {
            // The cast truncates toward zero; for example, 12.5 becomes a bid of 1250.
            feedAd.setBidEcpm((int) (curADSourceEcpmPrice * 100));
        }
        params.getBannerContainer().addView(feedAd.getFeedView(activity));
    }

    @Override
    public Object getAdvertisersInformation() throws Throwable {
        // Reads a private field of the loaded ad by reflection. It throws if no ad has loaded yet
        // or if the field is not found, and the declared Throwable passes that on to the caller.
        Class<?> clazz = feedAd.getClass();
        Field declaredField = clazz.getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        AdInfo adInfo = (AdInfo) declaredField.get(feedAd);
        return adInfo;
    }
}

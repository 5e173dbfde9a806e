/*
 * Loads a native feed ad through the ad SDK's loadFeedAd once initialization is done, and shows it
 * by rendering the native view. On a successful load with a non-null ad, it wraps the ad and the
 * listener in a NativeAdWrapper stored in nativeAdData and calls onAdLoaded. A null ad or a
 * failure moves on with loadNext and records the failure with loadFailStat.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.umeng.message.api.UPushAdApi;
import com.umeng.union.UMNativeAD;
import com.umeng.union.UMUnionSdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

public class NativeFeedAd extends AdLoader {

    public NativeFeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String unionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, unionId);
    }

    @Override
    public void doShow(Activity activity) {
        renderNativeView();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void loadAfterInit() {
        UPushAdApi.AdLoadListener adLoadListener = new UPushAdApi.AdLoadListener<UMNativeAD>() {
            @Override
            public void onSuccess(UPushAdApi.AdType adType, UMNativeAD umNativeAD) {
                // A success callback can still carry no ad, so it is handled like a failure: the
                // next source is tried before the failure is recorded.
                if (umNativeAD == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    return;
                }
                nativeAdData = new NativeAdWrapper(umNativeAD, adListener);
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // adListener may be null, so the notification is guarded.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFailure(UPushAdApi.AdType adType, String failInfo) {
                loadNext();
                loadFailStat(failInfo);
            }
        };
        // Results are delivered only through the listener built above.
        UMUnionSdk.loadFeedAd(adLoadListener);
    }
}

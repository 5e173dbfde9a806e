/*
 * An AdLoader for Umeng native banner ads. loadAfterInit requests an ad. On success it wraps the
 * ad in a NativeAdWrapper as nativeAdData and tells adListener that loading finished; on a null ad
 * or a failure it calls loadNext and records a failure statistic. doShow installs a render factory
 * that draws with NativeAdStyle28 and then renders the native view, so it relies on nativeAdData
 * from a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.umeng.message.api.UPushAdApi;
import com.umeng.union.UMNativeAD;
import com.umeng.union.UMUnionSdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.NativeAdStyle28;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

public class UmengBannerAd extends AdLoader {

    public UmengBannerAd(Context context, AdSource sourceId, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adLogTag) {
        super(context, sourceId, positionConfigItem, adListener, adWorkerParams, adLogTag);
    }

    /**
     * width and nativeAdData are accepted to match the factory shape but not used; the layout
     * depends only on context and parentView.
     */
    private static INativeAdRender getINativeAdRender(int width, Context context, ViewGroup parentView, NativeAd nativeAdData){
        return new NativeAdStyle28(context, parentView);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.BANNER;
    }

    @Override
    public void loadAfterInit() {
        UMUnionSdk.loadNativeBannerAd(new UPushAdApi.AdLoadListener<UMNativeAD>() {
            @Override
            public void onSuccess(UPushAdApi.AdType adType, UMNativeAD umNativeAD) {
                // A success callback with no ad is handled the same way as a failure.
                if (umNativeAD == null) {
                    //加载失败-回调加载下一条广告
                    loadNext();
                    // loadNext runs before the failure is recorded, for both a null ad and
                    // onFailure.
                    loadFailStat(StringDecoder.decode(""));
                }else {
                    // 广告数据加载成功
                    nativeAdData = new NativeAdWrapper(umNativeAD, adListener);
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    // adListener may be null, in which case the load completes silently.
                    if (adListener != null) {//有监听的情况下回调数据加载完毕
                        adListener.onAdLoaded();
                    }
                }
            }
            @Override
            public void onFailure(UPushAdApi.AdType adType, String errMsg) {
                //加载失败-回调加载下一条广告
                loadNext();
                // The SDK's error message is recorded as the failure reason.
                loadFailStat(errMsg);
            }
        });
    }

    @Override
    public void doShow(Activity activity) {
        if (params != null) {
            // The factory is set only when params exists; renderNativeView runs either way.
            params.setCusStyleRenderFactory((width, context, parentView, nativeAdData) -> getINativeAdRender(width, context, parentView, nativeAdData));
        }
        renderNativeView();
    }
}

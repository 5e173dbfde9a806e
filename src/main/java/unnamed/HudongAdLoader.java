package unnamed;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

/**
 * 互动广告加载器（广告类型1）：从互动广告接口取数据，按信息流渲染
 */
public class HudongAdLoader extends AdLoader {

    public HudongAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    public void loadAfterInit() {
        HdAdLoader.getInstance(context).loadHdAd(positionId, new HdAdListener() {
            @Override
            public void onSuccess(HdAdData data) {
                data.setAdListener(adListener);
                nativeAdData = data;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFail(String msg) {
                loadFailStat(msg);
                loadNext();
            }
        });
    }

    @Override
    public void doShow(Activity activity) {
        renderNativeView();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }
}

package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 友盟广告按广告类型创建加载器：1 banner，2 信息流
 */
public class UmengLoaderFactory {

    public static AdLoader create(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                  IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        switch (adType) {
            case 1:
                return new UmengBannerAd(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
            case 2:
                return new NativeFeedAd(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
            default:
                return null;
        }
    }
}

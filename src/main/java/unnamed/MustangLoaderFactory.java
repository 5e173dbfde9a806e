package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 自有广告（Mustang）按广告类型创建加载器：1 插屏
 */
public class MustangLoaderFactory {

    public static AdLoader create(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                  IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        if (adType == 1) {
            return new InteractionAdLoader2(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
        }
        return null;
    }
}

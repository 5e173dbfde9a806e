/*
 * Picks an AdLoader for a source whose type equals one decoded constant. Ad types 1, 2 and 4 each
 * map to one loader class, built from the same arguments. A null source or position, another
 * source type or any other ad type gives null.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class SecondaryAdLoaderFactory {

    /**
     * appid is passed unchanged to whichever loader is built.
     */
    public static AdLoader createAdLoader(Context context, AdSource sourceBean, PositionConfigBean.PositionConfigItem positionConfigItem,
                                          IAdListener adListener, AdWorkerParams params, String appid) {
        String sourceType = sourceBean != null ? sourceBean.getSourceType() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        if (sourceType.equals(StringDecoder.decode(""))) {
            switch (adType) {
                case 1:
                    return new AdType1Loader(context, sourceBean, positionConfigItem, adListener, params, appid);
                case 2:
                    return new AdType2Loader(context, sourceBean, positionConfigItem, adListener, params, appid);
                case 4:
                    return new InterstitialAdLoader(context, sourceBean, positionConfigItem, adListener, params, appid);
                // Unlisted types such as 3 break out of the switch and reach return null.
                default:
                    break;
            }
        }

        return null;
    }
}

/*
 * Picks the ad loader class for one ad position. The source's type string must equal one decoded
 * supplier name. The position's integer ad type then chooses among thirteen loader classes, and
 * each is built with the same six constructor arguments. Any other supplier or an unmapped type
 * gives null, so callers must check the result before using it.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduLoader12;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduLoader13;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduLoader2;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduLoader3;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduLoader5;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduLoader8;

public class AdLoaderFactory {

    /**
     * A null source becomes an empty supplier string and a null position config becomes type -1,
     * so neither input throws here; -1 matches no case and ends in null.
     */
    public static AdLoader createLoader(Context context, AdSource getterConfigData,
                                        PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener,
                                        AdWorkerParams adWorkerParams, String adTencentId) {
        String supplier = getterConfigData != null ? getterConfigData.getSourceType() : "";
        int type = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        // equals is called on supplier, which the line above guarantees is non-null, so a null
        // decoded name would simply fail the match rather than throw.
        if (supplier.equals(StringDecoder.decode(""))) {
            // Only types 2 through 14 are mapped, one class each; for example, type 6 yields
            // RewardVideoAdWorker and type 14 yields FullScreenVideoWorker.
            switch (type) {
                case 2:
                    return new SplashAdLoader2(context, getterConfigData, positionConfigItem, iAdListener, adWorkerParams, adTencentId);
                case 3:
                    return new BaiduLoader3(context, getterConfigData, positionConfigItem, iAdListener, adWorkerParams, adTencentId);
                case 4:
                    return new BaiduLoader8(context, getterConfigData, positionConfigItem, iAdListener, adWorkerParams, adTencentId);
                case 5:
                    return new BaiduLoader5(context, getterConfigData, positionConfigItem, iAdListener, adWorkerParams, adTencentId);
                case 6:
                    return new RewardVideoAdWorker(context, getterConfigData, positionConfigItem, iAdListener, adWorkerParams, adTencentId);
                case 7:
                    return new Type7AdLoader(context, getterConfigData, positionConfigItem, iAdListener, adWorkerParams, adTencentId);
                case 8:
                    return new BaiduLoader2(context, getterConfigData, positionConfigItem, iAdListener, adWorkerParams, adTencentId);
                case 9:
                    return new Type9AdLoader(context, getterConfigData, positionConfigItem, iAdListener, adWorkerParams, adTencentId);
                case 10:
                    return new Type10AdLoader(context, getterConfigData, positionConfigItem, iAdListener, adWorkerParams, adTencentId);
                case 11:
                    return new Type11AdLoader(context, getterConfigData, positionConfigItem, iAdListener, adWorkerParams, adTencentId);
                case 12:
                    return new BaiduLoader12(context, getterConfigData, positionConfigItem, iAdListener, adWorkerParams, adTencentId);
                case 13:
                    return new BaiduLoader13(context, getterConfigData, positionConfigItem, iAdListener, adWorkerParams, adTencentId);
                case 14:
                    return new FullScreenVideoWorker(context, getterConfigData, positionConfigItem, iAdListener, adWorkerParams, adTencentId);
                // Types below 2 or above 14 break out of the switch and reach the null return
                // below.
                default:
                    break;
            }
        }
        return null;
    }
}

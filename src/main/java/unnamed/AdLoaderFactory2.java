/*
 * Turns an ad source and a position's ad type into a concrete loader. Only one fixed source-type
 * string is handled; for it, the numeric ad type picks one of eleven loader classes, and each one
 * receives the same six arguments unchanged. Any other source type, an ad type outside the cases,
 * or a null source or item gives null, so callers must be ready for a null loader.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class AdLoaderFactory2 {

    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        // A null source is turned into an empty type string here, before the comparison below.
        String sourceType = adSource == null ? "" : adSource.getSourceType();
        // A null position item becomes -1, which matches no case, so the switch falls through to
        // the final null.
        int adType = positionConfigItem == null ? -1 : positionConfigItem.getAdType();
        // Every source type except this one skips the switch and goes straight to return null.
        if (sourceType.equals(StringDecoder.decode(""))) {
            // Example: an item with ad type 3 builds an AdType3Loader; type 0 or 12 reaches
            // default and the method returns null.
            switch (adType) {
                case 1:
                    return new AdType1Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                case 2:
                    return new AdType2Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                case 3:
                    return new AdType3Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                case 4:
                    return new AdType4Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                case 5:
                    return new AdType5Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                case 6:
                    return new AdType6Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                case 7:
                    return new AdType7Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                case 8:
                    return new AdType8Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                case 9:
                    return new AdType9Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                case 10:
                    return new AdType10Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                case 11:
                    return new AdType11Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                default:
                    break;
            }
        }
        // Reached for an unmatched source type, for an ad type outside 1 to 11, or when the source
        // or item was null.
        return null;
    }
}

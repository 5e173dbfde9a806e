/*
 * Chooses an AdLoader implementation for one ad source and one position config. The source type
 * must equal the decoded "dnxg" value, and the position's ad type then selects one of eleven
 * loader classes, each built from the same six arguments. Any other source type, an ad type with
 * no case, or a null source or position gives null, so callers must handle a null loader.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.gdtcore.adloaders.GdtLoader11;
import com.obraren.sceneadsdk.gdtcore.adloaders.GdtLoader7;

public class PrimaryAdLoaderFactory {

    /**
     * activityName is passed unchanged as the last argument to whichever loader is built.
     */
    public static AdLoader createAdLoader(Context context, AdSource sourceBean, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String activityName) {
        // A null source becomes an empty string, which fails the comparison below and leads to
        // null.
        String sourceType = sourceBean != null ? sourceBean.getSourceType() : "";
        // A null position gives -1, which matches no case, so the result is null.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        if (sourceType.equals(StringDecoder.decode("dnxg"))) {//数据源
            // The switch has no default: for example, ad type 4 or 5 falls out of it to the final
            // return null.
            switch (adType) {
                case 3:
                    return new GdtLoader3(context, sourceBean, positionConfigItem, adListener, params, activityName);
                case 6:
                    return new GdtLoader6(context, sourceBean, positionConfigItem, adListener, params, activityName);
                case 7:
                    return new GdtLoader7(context, sourceBean, positionConfigItem, adListener, params, activityName);
                case 8:
                    return new SplashAdWrapper(context, sourceBean, positionConfigItem, adListener, params, activityName);
                case 9:
                    return new GdtLoader9(context, sourceBean, positionConfigItem, adListener, params, activityName);
                case 10:
                    return new GdtLoader10(context, sourceBean, positionConfigItem, adListener, params, activityName);
                case 11:
                    return new GdtLoader11(context, sourceBean, positionConfigItem, adListener, params, activityName);
                case 12:
                    return new TencentInterstitialAd(context, sourceBean, positionConfigItem, adListener, params, activityName);
                case 13:
                    return new RewardVideoWorker2(context, sourceBean, positionConfigItem, adListener, params, activityName);

                // Ad types 14 through 21 have no case here and give null.
                case 22:
                    return new GdtLoader22(context, sourceBean, positionConfigItem, adListener, params, activityName);
                case 23:
                    return new GdtRewardVideoAd(context, sourceBean, positionConfigItem, adListener, params, activityName);
            }
        }

        // Reached when the source type differs or the ad type has no case above.
        return null;
    }
}

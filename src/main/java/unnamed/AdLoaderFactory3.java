/*
 * Picks an AdLoader class for one ad source and ad position, then returns a new instance built
 * with the caller's arguments passed through unchanged. The source type from adSource chooses
 * whether any loader is built, and the ad type from positionConfigItem chooses which one. The
 * result is null when the source type differs from the one decoded constant or the ad type is
 * outside 1 to 7.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class AdLoaderFactory3 {

    /**
     * 根据广告源和广告类型创建广告加载器
     *
     * @param context            上下文
     * @param adSource           广告源配置
     * @param positionConfigItem 广告位配置
     * @param adListener         广告回调监听类
     * @param adWorkerParams     广告加载参数
     * @param sceneAdId          场景ID
     * @return {@link AdLoader}，不支持时返回null
     */
    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        // These defaults mean a null adSource or positionConfigItem falls through to a null
        // result. The value -1 matches no case.
        String sdkSourceCode = "";
        int adType = -1;
        AdLoader adLoader = null;
        if (adSource != null) {
            sdkSourceCode = adSource.getSourceType();
        }

        if (positionConfigItem != null) {
            adType = positionConfigItem.getAdType();
        }

        // Only this one decoded source type is handled; any other source type skips the switch and
        // leaves adLoader null.
        if (sdkSourceCode.equals(StringDecoder.decode(""))) {
            // Each ad type maps to exactly one loader class; for example, 2 gives
            // CsjRewardVideoLoader and 7 gives FeedAdLoader. Any other value, including the
            // default -1, reaches default and returns null.
            switch (adType) {
                case 1: {
                    adLoader = new SplashAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
                    break;
                }
                case 2: {
                    adLoader = new CsjRewardVideoLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
                    break;
                }
                case 3: {
                    adLoader = new CsjNativeAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
                    break;
                }
                case 4: {
                    adLoader = new FullVideoAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
                    break;
                }
                case 5: {
                    adLoader = new FullScreenAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
                    break;
                }
                case 6: {
                    adLoader = new NativeExpressAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
                    break;
                }
                case 7: {
                    adLoader = new FeedAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
                    break;
                }
                default:
                    break;
            }
        }
        return adLoader;
    }

}

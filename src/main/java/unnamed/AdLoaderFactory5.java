/*
 * Picks the ad loader for one ad source and position. It returns a HudongAdLoader only for the one
 * matching source type with ad type 1, and null for every other pairing, so callers must handle a
 * null loader.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 广告加载器工厂：仅在指定广告源且广告类型为1时创建加载器
 */
public class AdLoaderFactory5 {

    public static AdLoader createLoader(Context context, AdSource source,
                                        PositionConfigBean.PositionConfigItem config, IAdListener listener, AdWorkerParams params,
                                        String sceneId) {
        // A null source or config becomes an empty type or -1 instead of throwing. Since -1 never
        // equals 1, a null config always returns null.
        String sourceType = source != null ? source.getSourceType() : "";
        int adType = config != null ? config.getAdType() : -1;
        if (TextUtils.equals(sourceType, StringDecoder.decode("")) && adType == 1) {
            return new HudongAdLoader(context, source, config, listener, params, sceneId);
        }
        return null;
    }
}

/*
 * Interstitial ad loader built on BaseMustangLoader that adds no state of its own: it shows the ad
 * by rendering a native interstitial into the given activity and reports its source type as
 * INTERACTION.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.mustangcore.adloaders.BaseMustangLoader;

/**
 * 插屏广告加载器
 */
public class InteractionAdLoader3 extends BaseMustangLoader {

    public InteractionAdLoader3(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sourceId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sourceId);
    }

    @Override
    public void doShow(Activity activity) {
        // Showing relies entirely on the base class's renderNativeInteraction; this override only
        // picks that path.
        renderNativeInteraction(activity);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }
}

/*
 * An ad loader built on BaseMustangLoader that passes every constructor argument unchanged to the
 * parent, shows itself by calling the inherited renderNativeInteraction with the given activity,
 * and reports its source type as INTERACTION.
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

public class InteractionAdLoader2 extends BaseMustangLoader {

    public InteractionAdLoader2(Context context, AdSource ks, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String posid) {
        super(context, ks, positionConfigItem, adListener, adWorkerParams, posid);
    }

    /**
     * Showing needs an Activity because rendering goes through renderNativeInteraction, which
     * takes it as its argument.
     */
    @Override
    public void doShow(Activity activity) {
        renderNativeInteraction(activity);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

}

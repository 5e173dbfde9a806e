/*
 * Loads interaction-type ads on top of ActivityAdLoader, reporting its source type as INTERACTION
 * and itself as video.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

@Deprecated
public class InteractionAdLoader extends ActivityAdLoader {
    public InteractionAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }

    @Override
    public void doShow(Activity activity) {
    }

    /**
     * Records the failure through loadFailStat first, then calls loadNext, so the failure stat is
     * written before the next attempt begins.
     */
    @Override
    public void handleLoadFailure() {
        loadFailStat(StringDecoder.decode(""));
        loadNext();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public boolean isVideo() {
        return true;
    }
}

/*
 * An ad worker that keeps the FeedAdWorker setup unchanged and differs only in how it shows:
 * doShow renders the native interaction form.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 原生互动广告
 */
public class NativeInteractionAdWorker extends FeedAdWorker {

    public NativeInteractionAdWorker(Context mContext, AdSource sourceBean, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String code) {
        super(mContext, sourceBean, positionConfigItem, adListener, adWorkerParams, code);
    }

    @Override
    public void doShow(Activity activity) {
        // Replaces the inherited show behavior with the inherited native interaction renderer.
        renderNativeInteraction(activity);
    }

}

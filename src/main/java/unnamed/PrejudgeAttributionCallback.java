/*
 * Receives the custom attribution controller's logic-nature verdict for a prejudge response,
 * stores it on the bean, and reposts the bean and verdict to the UI thread through
 * PrejudgeLogicRunnable for handlePrejudgeResult.
 */
package unnamed;

import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.deviceActivate.PrejudgeNatureBean;

public class PrejudgeAttributionCallback implements AttributionController.AttributionCallback {
    public final PrejudgeResponseListener listener;
    public final PrejudgeNatureBean bean;

    public PrejudgeAttributionCallback(PrejudgeResponseListener listener, PrejudgeNatureBean bean) {
        this.listener = listener;
        this.bean = bean;
    }

    @Override
    public void onResult(final boolean logicNature) {
        bean.isLogicNature = logicNature;
        ThreadUtils.runInUIThread(new PrejudgeLogicRunnable(this,logicNature));
    }
}

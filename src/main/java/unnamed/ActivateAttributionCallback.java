/*
 * Receives the custom attribution controller's logic-nature verdict for an activation response,
 * stores it on the response bean, and hands the bean and verdict to the manager's nature handler
 * on the UI thread through ActivateLogicRunnable.
 */
package unnamed;

import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;

public class ActivateAttributionCallback implements AttributionController.AttributionCallback {
    public final ActivateResponseListener listener;
    public final DeviceActivateBean bean;

    public ActivateAttributionCallback(ActivateResponseListener listener, DeviceActivateBean bean) {
        this.listener = listener;
        this.bean = bean;
    }

    @Override
    public void onResult(final boolean logicNature) {
        bean.isLogicNature = logicNature;
        ThreadUtils.runInUIThread(new ActivateLogicRunnable(this,logicNature));
    }
}

/*
 * Carries a logic-nature verdict onto the UI thread, where it passes the callback's bean and
 * verdict to DeviceActivateManager2.triggerActivateNature, using the manager held by the
 * callback's listener.
 */
package unnamed;

public class ActivateLogicRunnable implements Runnable {
    public final ActivateAttributionCallback attributionCallback;
    public final boolean logicNature;

    public ActivateLogicRunnable(ActivateAttributionCallback attributionCallback, boolean aLogicNature) {
        this.attributionCallback = attributionCallback;
        this.logicNature = aLogicNature;
    }

    @Override
    public void run() {
        DeviceActivateManager2.triggerActivateNature(attributionCallback.listener.manager,attributionCallback.bean,logicNature);
    }
}

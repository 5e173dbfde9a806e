/*
 * On the UI thread, passes the callback's PrejudgeNatureBean and logic-nature verdict to
 * DeviceActivateManager2.triggerPrejudgeResult, using the manager held by the callback's listener.
 */
package unnamed;

public class PrejudgeLogicRunnable implements Runnable {
    public final PrejudgeAttributionCallback attributionCallback;
    public final boolean logicNature;

    public PrejudgeLogicRunnable(PrejudgeAttributionCallback prejudgeAttributionCallback, boolean aLogicNature) {
        attributionCallback = prejudgeAttributionCallback;
        logicNature = aLogicNature;
    }

    @Override
    public void run() {
        DeviceActivateManager2.triggerPrejudgeResult(attributionCallback.listener.manager, attributionCallback.bean, logicNature);
    }
}

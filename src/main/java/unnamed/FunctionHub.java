/*
 * Implements the wakeup functions by delegating to two helpers created in the constructor. State
 * queries and listener registration go to umengWakeup, and the enable flag goes to both helpers.
 * isMob reads a static flag from MobAppActiveListener, and getType returns null.
 */
package unnamed;

import com.obraren.sceneadsdk.base.services.function.FunctionUm;
import com.obraren.sceneadsdk.base.services.function.FunctionWakeup;
import com.obraren.sceneadsdk.keeplive.MobAppActiveListener;

public final class FunctionHub extends FunctionBase implements FunctionWakeup {

    private final UmengWakeup umengWakeup;

    private final WakeupHelper wakeupHelper;

    public FunctionHub(){
        umengWakeup = new UmengWakeup();
        wakeupHelper = new WakeupHelper();
    }

    public FunctionUm getFunctionUm() {
        return umengWakeup.getFunctionUm();
    }


    @Override
    public boolean isMob() {
        return MobAppActiveListener.isActiveByMob();
    }

    @Override
    public boolean isUMeng() {
        return umengWakeup.isWakeup();
    }

    @Override
    public void registerWakeupListener() {
        umengWakeup.registerWakeupListener();
    }

    @Override
    public void setEnable(boolean enable) {
        // Both helpers get the same flag, so they stay in step.
        wakeupHelper.setEnable(enable);
        umengWakeup.setEnable(enable);
    }

    @Override
    public String getType() {
        return null;
    }
}

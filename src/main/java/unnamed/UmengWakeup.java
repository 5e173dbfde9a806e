package unnamed;

import com.obraren.sceneadsdk.base.services.function.FunctionUm;

/**
 * 友盟唤醒：记录是否由友盟拉起
 */
public class UmengWakeup implements FunctionUm {

    private boolean enable;
    private boolean wakeup;
    private boolean registered;

    public FunctionUm getFunctionUm() {
        return this;
    }

    @Override
    public boolean isWakeup() {
        return wakeup;
    }

    public void onWakeup() {
        if (enable) wakeup = true;
    }

    public void registerWakeupListener() {
        registered = true;
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}

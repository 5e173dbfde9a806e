package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * 锁屏唤醒开关
 */
public class WakeupHelper {

    public void setEnable(boolean enable) {
        SceneAdSdk.lockScreen().setEnable(enable);
    }
}

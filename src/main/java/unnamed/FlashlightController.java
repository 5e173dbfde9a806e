package unnamed;

import android.util.Log;

import com.blankj.utilcode.util.FlashlightUtils;

/**
 * 手电筒开关（无闪光灯或相机被占用时不做任何事）
 */
public class FlashlightController {
    public static void setEnabled(boolean enabled) {
        try {
            if (FlashlightUtils.isFlashlightEnable()) {
                FlashlightUtils.setFlashlightStatus(enabled);
            }
        } catch (Exception e) {
            Log.w("FlashlightController", e);
        }
    }
}

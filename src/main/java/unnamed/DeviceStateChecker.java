package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

/**
 * 场景通知的设备状态：亮屏、锁屏
 */
public class DeviceStateChecker {
    /** 屏幕亮着（可交互） */
    public static boolean isDeviceReady(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isInteractive();
    }

    /** 处于锁屏界面 */
    public static boolean isDeviceLocked(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }
}

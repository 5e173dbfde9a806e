package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.blankj.utilcode.util.Utils;
import com.lorvaria.base.router.main.INotificationProvider;

/**
 * 定时场景检查：温度过高时弹 CPU 场景，否则轮换展示自动通知
 */
public class SceneTaskRunner implements Runnable {
    private static final float HOT_CPU_TEMPERATURE = 45f;

    @Override
    public void run() {
        Context context = Utils.getApp();
        INotificationProvider provider = AppConfigManager.getInstance().getNotificationProvider();
        if (provider == null) {
            return;
        }
        float temperature = readBatteryTemperature(context);
        if (temperature >= HOT_CPU_TEMPERATURE) {
            provider.showCpuScene(context, temperature);
        } else {
            provider.showAutoNotification(context, null);
        }
    }

    private static float readBatteryTemperature(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery == null ? 0f : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
    }
}

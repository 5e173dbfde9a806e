package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * 保活前台通知的点击回调：库在点击时调用 onNotificationClick，默认交给 onReceive
 */
public abstract class KeepLiveReceiver {
    public void onReceive(Context context, Intent intent) {
    }

    public void onNotificationClick(Context context, Intent intent) {
        onReceive(context, intent);
    }
}

package unnamed;

import android.app.NotificationManager;

/**
 * 通知渠道信息
 */
public class NotificationChannelInfo {
    public final String id;
    public final String name;
    public int importance = NotificationManager.IMPORTANCE_DEFAULT;

    public NotificationChannelInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}

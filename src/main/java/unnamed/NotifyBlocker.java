package unnamed;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.Utils;

/**
 * 用户在系统设置中关闭了本应用的通知时不再构造常驻通知
 */
public class NotifyBlocker {
    public static boolean isBlocked() {
        return !NotificationManagerCompat.from(Utils.getApp()).areNotificationsEnabled();
    }
}

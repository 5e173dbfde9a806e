package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.galbelix.notification.R;

/**
 * 场景通知、常驻通知与保活通知的构造
 */
public class NotificationFactory {

    private static int smallIcon(Context context) {
        int icon = context.getApplicationInfo().icon;
        return icon != 0 ? icon : R.drawable.ic_notification_clean;
    }

    private static void ensureChannel(Context context, String channelId, int importance) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && manager.getNotificationChannel(channelId) == null) {
            NotificationChannel channel = new NotificationChannel(channelId, context.getApplicationInfo().loadLabel(context.getPackageManager()), importance);
            channel.setSound(null, null);
            manager.createNotificationChannel(channel);
        }
    }

    /** 场景通知：高优先级、点击后消失 */
    public static NotificationCompat.Builder createBuilder(Context context, String channelId) {
        ensureChannel(context, channelId, NotificationManager.IMPORTANCE_HIGH);
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon(context))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
    }

    /** 常驻通知：不可滑动清除、静默 */
    public static Notification createNotification(Context context, String channelId) {
        ensureChannel(context, channelId, NotificationManager.IMPORTANCE_LOW);
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon(context))
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build();
    }

    /** 保活通知：标题、内容、图标、自定义视图，点击发出 click */
    public static Notification create(Context context, String title, String desc, int icon, RemoteViews contentView, Intent click) {
        String channelId = context.getPackageName();
        ensureChannel(context, channelId, NotificationManager.IMPORTANCE_LOW);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(desc)
                .setSmallIcon(icon != 0 ? icon : smallIcon(context))
                .setOngoing(true);
        if (contentView != null) {
            builder.setCustomContentView(contentView);
        }
        if (click != null) {
            builder.setContentIntent(PendingIntent.getBroadcast(context, 0, click,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return builder.build();
    }
}

package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * 通知渠道创建与通知发布
 */
public class NotificationHelper {
    private static volatile NotificationHelper instance;
    private final Context context;
    private final NotificationManager manager;

    private NotificationHelper(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * @param silent    渠道不响铃
     * @param noVibrate 渠道不振动
     */
    public void createChannel(NotificationChannelInfo info, boolean silent, boolean noVibrate) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || manager == null) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(info.id, info.name, info.importance);
        if (silent) {
            channel.setSound(null, null);
        }
        channel.enableVibration(!noVibrate);
        manager.createNotificationChannel(channel);
    }

    /**
     * @param alert         是否提醒（声音、振动）
     * @param onlyAlertOnce 更新时不再提醒
     */
    public void notify(String tag, int id, NotificationChannelInfo channel, Notification.Builder builder,
                       boolean alert, boolean onlyAlertOnce) {
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (manager.getNotificationChannel(channel.id) == null) {
                createChannel(channel, !alert, !alert);
            }
            builder.setChannelId(channel.id);
        }
        builder.setOnlyAlertOnce(onlyAlertOnce);
        if (!alert) {
            builder.setDefaults(0);
        }
        Notification notification = builder.build();
        manager.notify(tag, id, notification);
        PushAutoTrackHelper.onNotify(manager, tag, id, notification);
    }

    public void cancel(String tag, int id) {
        if (manager != null) {
            manager.cancel(tag, id);
        }
    }

    /** Whether the user lets this app post notifications. */
    public static boolean isEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Opens the system's notification settings of this app. */
    public static void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

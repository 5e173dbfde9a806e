/**
 * Stand-in for the keep-alive library com.fanjun.keeplive (an obfuscated fork; not served by any registry).
 * startWork keeps the configuration and shows the foreground notification; there are no keep-alive services or jobs.
 */
package com.fanjun.keeplive;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.receiver.NotificationClickReceiver;

import unnamed.KeepLiveListener;

public final class KeepLive {
    public static final int NOTIFICATION_ID = 13691;
    private static final String CHANNEL_ID = "keep_live";

    /** The current foreground notification. */
    public static ForegroundNotification OooO00o;
    /** Whether the foreground notification is shown. */
    public static boolean OooO0o0 = true;
    public static RunMode runMode = RunMode.ENERGY;
    public static KeepLiveListener keepLiveListener;
    private static boolean foreground;
    private static boolean onePixelActivity;

    private KeepLive() {
    }

    public enum RunMode {
        ENERGY, ROGUE
    }

    /** Foreground mode on or off. */
    public static void OooO0o0(boolean enabled) {
        foreground = enabled;
    }

    /** One-pixel activity on screen-off on or off. */
    public static void OooO0OO(boolean enabled) {
        onePixelActivity = enabled;
    }

    public static boolean isForeground() {
        return foreground;
    }

    public static boolean isOnePixelActivity() {
        return onePixelActivity;
    }

    public static void OooO0Oo(Application application, RunMode mode, ForegroundNotification notification, KeepLiveListener listener) {
        startWork(application, mode, notification, listener);
    }

    public static void startWork(Application application, RunMode mode, ForegroundNotification notification, KeepLiveListener listener) {
        if (application == null) {
            return;
        }
        runMode = mode;
        OooO00o = notification;
        keepLiveListener = listener;
        if (OooO0o0 && notification != null) {
            show(application, notification);
        }
        if (listener != null) {
            listener.onWorking();
        }
    }

    private static void show(Context context, ForegroundNotification config) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getPackageName(), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent click = new Intent(context, NotificationClickReceiver.class).setAction(NotificationClickReceiver.CLICK_NOTIFICATION);
        builder.setContentTitle(config.getTitle())
                .setContentText(config.getDescription())
                .setSmallIcon(config.getIconRes())
                .setOngoing(true)
                .setContentIntent(PendingIntent.getBroadcast(context, 0, click,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        if (config.getContentView() != null) {
            builder.setCustomContentView(config.getContentView());
        }
        nm.notify(NOTIFICATION_ID, builder.build());
    }
}

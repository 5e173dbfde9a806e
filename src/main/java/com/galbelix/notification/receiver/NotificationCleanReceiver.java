/*
 * Cancels a notification whose id travels in an extra of a broadcast carrying cleanAction. The
 * public cleanAction constant lets other code build that intent, which this receiver matches once
 * register has run. cancelNotification is static and public, so code outside the receiver can also
 * use it, and it ignores ids of zero or below. The static field holds at most one registered
 * receiver because register always unregisters first.
 */
package com.galbelix.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.app.NotificationManagerCompat;

import com.lorvaria.base.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.StringDecoder;

public class NotificationCleanReceiver extends BroadcastReceiver {
    /**
     * Decoded once when the class is loaded; the filter and any sender must use this same value
     * for the broadcast to match.
     */
    public static final String cleanAction = StringDecoder.decode("");
    private static NotificationCleanReceiver registeredReceiver;

    public static void register(Context context) {
        // Clearing the previous receiver first keeps a single registration even when register is
        // called more than once.
        unregister(context);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(cleanAction);
        registeredReceiver = new NotificationCleanReceiver();
        context.registerReceiver(registeredReceiver, intentFilter);
        LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    public static void unregister(Context context) {
        if (registeredReceiver != null) {
            try {
                context.unregisterReceiver(registeredReceiver);
                registeredReceiver = null;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Ids of zero or below are skipped, so the -1 default used in onReceive never reaches
     * NotificationManagerCompat.cancel.
     */
    public static void cancelNotification(Context context, int notificationId) {
        if (notificationId > 0) {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            notificationManagerCompat.cancel(notificationId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // An intent with no extras returns early, because without them there is no id to cancel.
        if (intent == null || intent.getExtras() == null) {
            return;
        }

        // When the extra is absent the id becomes -1 and cancelNotification does nothing; for
        // example, a broadcast carrying the id 7 cancels notification 7.
        int notificationId = intent.getIntExtra(StringDecoder.decode(""), -1);
        cancelNotification(context, notificationId);
    }
}

/** Stand-in for com.fanjun.keeplive's NotificationClickReceiver (not served by any registry): hands a tap on the keep-alive notification to its click listener. */
package com.fanjun.keeplive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fanjun.keeplive.KeepLive;

import unnamed.KeepLiveReceiver;

public final class NotificationClickReceiver extends BroadcastReceiver {
    public static final String CLICK_NOTIFICATION = "com.fanjun.keeplive.CLICK_NOTIFICATION";

    @Override
    public void onReceive(Context context, Intent intent) {
        KeepLiveReceiver listener = KeepLive.OooO00o == null ? null : KeepLive.OooO00o.getForegroundNotificationClickListener();
        if (listener != null) {
            listener.onNotificationClick(context, intent);
        }
    }
}

/*
 * Listens for two decoded broadcast actions through a single dynamically registered receiver and
 * logs every action it receives. Only the action that matches the decoded comparison string starts
 * the notification provider's scene check. register always unregisters the previous instance
 * first, so at most one receiver is tracked in the static field.
 */
package com.galbelix.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lorvaria.base.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AppConfigManager;
import unnamed.StringDecoder;

public class ChargeReceiver extends BroadcastReceiver {

    private static ChargeReceiver registeredReceiver;

    public static void register(Context context) {
        // Replacing any earlier registration keeps each broadcast from being handled more than
        // once by stale receivers.
        unregister(context);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(""));
        intentFilter.addAction(StringDecoder.decode(""));
        registeredReceiver = new ChargeReceiver();
        context.registerReceiver(registeredReceiver, intentFilter);

        LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    public static void unregister(Context context) {
        if (registeredReceiver != null) {
            try {
                // If unregistering throws, the error is dropped and the field keeps pointing at
                // the old receiver until register overwrites it.
                context.unregisterReceiver(registeredReceiver);
                registeredReceiver = null;
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        // The action is logged before it is filtered, so an action that does not match is still
        // recorded but causes nothing else.
        LogUtils.log(StringDecoder.decode(""), StringDecoder.decode("") + action);
        if (StringDecoder.decode("").equals(action)) {
            // The provider is fetched from AppConfigManager on each matching broadcast instead of
            // being cached.
            AppConfigManager.getInstance().getNotificationProvider().launchSceneCheck(context);
        }
    }
}

/*
 * Registers one receiver for two decoded actions whose intents carry a data scheme, and asks the
 * notification provider to show its clean scene when the matching action arrives. The filter has
 * the largest possible priority, which orders this receiver ahead of lower-priority receivers for
 * ordered broadcasts. register replaces any previous instance kept in the static field, so only
 * one is registered at a time.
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

public class InstallReceiver extends BroadcastReceiver {
    private static InstallReceiver registeredReceiver;

    public static void register(Context context) {
        unregister(context);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(""));
        intentFilter.addAction(StringDecoder.decode(""));
        // With a data scheme on the filter, only intents whose data URI uses that scheme match, so
        // broadcasts that carry no data are not delivered here.
        intentFilter.addDataScheme(StringDecoder.decode(""));
        // Integer.MAX_VALUE is the largest priority a filter can hold; it only changes delivery
        // order for ordered broadcasts.
        intentFilter.setPriority(Integer.MAX_VALUE);
        registeredReceiver = new InstallReceiver();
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

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // Intents with no extras bundle are ignored entirely, even when their action would match.
        if (intent == null || intent.getExtras() == null) {
            return;
        }

        String intentAction = intent.getAction();
        LogUtils.log(StringDecoder.decode(""), StringDecoder.decode("") + intentAction);
        if (StringDecoder.decode("").equals(intentAction)) {
            intent.getScheme();
            // The scheme-specific part of the data URI is the text after the scheme and colon;
            // here it is only logged and is not passed to the provider.
            String packageName = intent.getData().getSchemeSpecificPart();
            LogUtils.log(StringDecoder.decode(""), StringDecoder.decode("") + packageName);
            AppConfigManager.getInstance().getNotificationProvider().showCleanScene(context);
        }
    }
}

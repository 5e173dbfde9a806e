/*
 * Keeps one dynamically registered receiver for a single decoded broadcast action and reacts to it
 * by recording the charging flag and reading the battery level. register always calls unregister
 * first, so the static registeredReceiver holds at most one live instance. When the level is below
 * 30, it asks the notification provider from AppConfigManager to show its battery scene.
 */
package com.galbelix.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.lorvaria.base.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AppConfigManager;
import unnamed.StringDecoder;

public class BatteryReceiver extends BroadcastReceiver {

    private static final String logTag = StringDecoder.decode("");
    private BatteryManager batteryManager;

    /**
     * Static and public, so every reader sees the value from the most recent matching broadcast;
     * it stays false until one arrives.
     */
    public static boolean isCharging;

    private static BatteryReceiver registeredReceiver;

    public static void register(Context context) {
        // Dropping the previous receiver first stops repeated register calls from stacking
        // receivers that would each handle the same broadcast.
        unregister(context);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(""));
        registeredReceiver = new BatteryReceiver();
        context.registerReceiver(registeredReceiver, intentFilter);

        LogUtils.log(logTag, StringDecoder.decode(""));
    }

    public static void unregister(Context context) {
        if (registeredReceiver != null) {
            try {
                // Any exception is swallowed, and in that case registeredReceiver keeps the old
                // instance until register replaces it.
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
        LogUtils.log(logTag, StringDecoder.decode("") + action);
        if (StringDecoder.decode("").equals(action)) {
            int batteryStatus = intent.getIntExtra(StringDecoder.decode(""), -1);

            // Any value other than 0 counts as charging, including the default of -1 used when the
            // extra is absent.
            isCharging = batteryStatus != 0;

            // The manager is looked up once per receiver instance and then reused for later
            // broadcasts.
            if (batteryManager == null) {
                batteryManager = (BatteryManager) context.getSystemService(StringDecoder.decode(""));
            }
            int battery = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            LogUtils.log(logTag, StringDecoder.decode("") + battery);
            // The capacity property is a percentage, so a reading of 29 shows the scene while 30
            // or more does not.
            if (battery < 30) {
                AppConfigManager.getInstance().getNotificationProvider().showBatteryScene(context);
            }
        }
    }
}

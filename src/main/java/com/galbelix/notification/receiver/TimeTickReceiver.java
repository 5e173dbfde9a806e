/*
 * Reacts to a decoded, high-priority broadcast action and acts only when the current minute is
 * zero, which limits updates to the start of each hour. At that point it reads four last-run
 * timestamps from CleanRecordStore and takes the latest of them. If that latest run was at least
 * an hour ago, it picks a new random index from 0 to 3 that differs from the previous one and
 * passes it to the notification provider's permanent-notification update. Otherwise it sends the
 * update with -1 as the index. The chosen index is kept in the instance field, so each new
 * receiver instance starts again from 0.
 */
package com.galbelix.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lorvaria.base.router.main.INotificationProvider;
import com.lorvaria.base.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

import unnamed.AppConfigManager;
import unnamed.CleanRecordStore;
import unnamed.StringDecoder;

public class TimeTickReceiver extends BroadcastReceiver {
    private static final String logTag = StringDecoder.decode("");
    private static TimeTickReceiver registeredReceiver;

    /**
     * Starts at 0, so the first pick made by an instance is always 1, 2 or 3.
     */
    private int lastIndex;

    /**
     * Draws from 0 to 3 and tries again whenever the draw equals lastIndex; for example, with
     * lastIndex 2 a draw of 2 triggers another call, and a following draw of 1 is returned.
     */
    private int pickRandomIndex() {
        Random random = new Random();
        int index = random.nextInt(4);
        LogUtils.logDetail(logTag, StringDecoder.decode("") + index);
        if (index == lastIndex) {
            // Each repeat is a new recursive call with a fresh Random, and with four possible
            // values each draw has a three-in-four chance of ending the recursion.
            return pickRandomIndex();
        }
        return index;
    }

    public static void register(Context context) {
        unregister(context);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(""));
        // The maximum priority only affects delivery order when the broadcast is ordered.
        intentFilter.setPriority(Integer.MAX_VALUE);
        registeredReceiver = new TimeTickReceiver();
        context.registerReceiver(registeredReceiver, intentFilter);

        LogUtils.log(logTag, StringDecoder.decode(""));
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
        // The calendar uses the default time zone, so the top-of-hour check follows local time.
        Calendar c = Calendar.getInstance();
        int minute = c.get(Calendar.MINUTE);
        // Broadcasts in any other minute do nothing at all, so no update is sent during that hour.
        if (minute == 0) {
            long cleanTime = CleanRecordStore.getInstance().getLastCleanTime();
            long boostTime = CleanRecordStore.getInstance().getLastBoostTime();
            long cpuCoolerTime = CleanRecordStore.getInstance().getLastCpuCoolerTime();
            long batteryTime = CleanRecordStore.getInstance().getLastBatteryTime();

            SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
            LogUtils.logDetail(logTag, StringDecoder.decode("") + sdf.format(cleanTime));
            LogUtils.logDetail(logTag, StringDecoder.decode("") + sdf.format(cpuCoolerTime));
            LogUtils.logDetail(logTag, StringDecoder.decode("") + sdf.format(batteryTime));
            // Only the latest of the four times counts, so any one recent run is enough to take
            // the -1 branch.
            long maxTime = Math.max(Math.max(Math.max(cleanTime, cpuCoolerTime), batteryTime), boostTime);
            LogUtils.logDetail(logTag, StringDecoder.decode("") + sdf.format(maxTime));
            long interval = System.currentTimeMillis() - maxTime;
            // 60 * 60 * 1000 equals 3,600,000 ms; a latest run 59 minutes ago gives -1, while one
            // 61 minutes ago picks a fresh index.
            if (interval >= 60 * 60 * 1000) {
                // The pick is saved before the update, so the next hourly pick avoids repeating
                // this index.
                lastIndex = pickRandomIndex();
                INotificationProvider provider = AppConfigManager.getInstance().getNotificationProvider();
                provider.updatePermanentNotification(context, lastIndex, Boolean.TRUE, Boolean.TRUE, 0);
            } else {
                INotificationProvider provider = AppConfigManager.getInstance().getNotificationProvider();
                provider.updatePermanentNotification(context, -1, Boolean.TRUE, Boolean.TRUE, 0);
            }
        }
    }
}

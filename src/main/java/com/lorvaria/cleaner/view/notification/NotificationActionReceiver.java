/*
 * Handles taps on the resident notification's shortcut buttons. onReceive reads the button id,
 * style and source from the extras, collapses the status bar, then sends source 2 to
 * handleSecondaryAction and every other source to handleNotificationAction. Most branches report
 * events and open the main activity with extras naming the button. Button 1 instead toggles the
 * flashlight through the NewNotificationManager singleton's view and reposts the notification. The
 * static launchedFromNotification flag carries state out of this receiver.
 */
package com.lorvaria.cleaner.view.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AccountManager;
import unnamed.Analytics;
import unnamed.AdSwitches;
import unnamed.AppConfigManager;
import unnamed.FlashlightController;
import unnamed.Logger2;
import unnamed.StatisticsReporter2;
import unnamed.StatusBarHelper;
import unnamed.StringDecoder;

/**
 *  常驻通知栏快捷方式广播接收器
 */
public class NotificationActionReceiver extends BroadcastReceiver {
    public static final String ACTION_NOTIFICATION_CLICK = StringDecoder.decode("");

    /**
     * Set to true by the default branch of handleNotificationAction and not cleared anywhere in
     * this class.
     */
    public static boolean launchedFromNotification = false;


    private void handleNotificationAction(Context context, int btnId, int style) {
        switch (btnId) {
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a receiver
            // context, not an activity.
            case 2:
                Intent intent = new Intent(context, AccountManager
                        .getInstance().getMainActivityClass());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                StatisticsReporter2.trackNotificationEvent(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                Analytics.trackClick(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),"");
                AdSwitches.setHomeLaunch(true);
                break;
            case 1:

                // Relies on the manager's view being non-null here, since isRunning is called on
                // it without a check.
                NotificationViewNew notificationViewNew = NewNotificationManager.getInstance().
                        getNotificationView();
                if (notificationViewNew.isRunning()) {
                    FlashlightController.setEnabled(false);
                } else {
                    FlashlightController.setEnabled(true);
                }
                // Passes the negation of isRunning as read after the FlashlightController call.
                notificationViewNew.setFlashlightState(!notificationViewNew.isRunning());
                // Reposts only when the app config does not block notification refreshes.
                if (!AppConfigManager.getInstance().getConfig().isNotificationRefreshBlocked()) {
                    NewNotificationManager.getInstance().refreshIfAllowed();
                }
                StatisticsReporter2.trackNotificationEvent(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                return;

            default:
                String fuc = StringDecoder.decode("");
                // 60 * 60 * 1000 is 3600000 ms. If the last recorded action was 30 minutes ago,
                // the first value is kept; if it was two hours ago, the second is used. Only
                // button 8 updates that time below.
                if (System.currentTimeMillis() - AdSwitches.getLastActionTime() >= 60 * 60 * 1000) {
                    fuc = StringDecoder.decode("");
                }
                String toastText = "";
                // Any id without a case reports nothing and keeps the initial toast text, but
                // still opens the main activity.
                switch (btnId) {
                    case 4:
                        StatisticsReporter2.trackNotificationEvent(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""));
                        Analytics.trackClick(StringDecoder.decode(""),
                                StringDecoder.decode(""), fuc);
                        toastText = StringDecoder.decode("");
                        break;
                    case 8:
                        StatisticsReporter2.trackNotificationEvent(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""));
                        Analytics.trackClick(StringDecoder.decode(""),
                                StringDecoder.decode(""), fuc);
                        AdSwitches.setLastActionTime(System.currentTimeMillis());
                        toastText = StringDecoder.decode("");
                        break;
                    case 16:
                        StatisticsReporter2.trackNotificationEvent(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""));
                        Analytics.trackClick(StringDecoder.decode(""),
                                StringDecoder.decode(""), fuc);
                        toastText = StringDecoder.decode("");
                        break;
                    case 32:
                        StatisticsReporter2.trackNotificationEvent(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""));
                        Analytics.trackClick(StringDecoder.decode(""),
                                StringDecoder.decode(""), fuc);
                        toastText = StringDecoder.decode("");
                        break;
                }
                // Both flags are set before startActivity, so the launched activity can already
                // read them.
                AdSwitches.setHomeLaunch(false);
                launchedFromNotification = true;

                Intent intent1 = new Intent(context, AccountManager
                        .getInstance().getMainActivityClass());
                // NEW_TASK with CLEAR_TASK clears any existing task, so the main activity starts
                // fresh with these extras.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent1.putExtra(StringDecoder.decode(""), btnId);
                intent1.putExtra(StringDecoder.decode(""), toastText);
                intent1.putExtra(
                        StringDecoder.decode(""), 1);
                context.startActivity(intent1);

                NotificationViewNew view = NewNotificationManager.getInstance()
                        .getNotificationView();
                // The view is null-checked before refreshing the function area for the tapped
                // style.
                if (view != null) {
                    view.refreshFunction(style);
                }
                break;
        }
    }

    /**
     * Reports an event for buttons 8, 16, 32 or 64, then always opens the main activity with the
     * button id and a source value of 2, with no toast extra.
     */
    private void handleSecondaryAction(Context context, int btnId) {
        switch (btnId) {
            case 8:
                StatisticsReporter2.trackSecondaryEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            case 16:
                StatisticsReporter2.trackSecondaryEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            case 32:
                StatisticsReporter2.trackSecondaryEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            case 64:
                StatisticsReporter2.trackSecondaryEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
        }
        Intent intent1 = new Intent(context, AccountManager.getInstance().getMainActivityClass());
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent1.putExtra(StringDecoder.decode(""), btnId);
        intent1.putExtra(StringDecoder.decode(""), 2);
        context.startActivity(intent1);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        Logger2.logAndRecord(StringDecoder.decode(""), StringDecoder.decode(""));
        // Stops lower-priority receivers from getting the broadcast when it is delivered as an
        // ordered broadcast.
        abortBroadcast();
        // Missing extras default to button -1, style 1 and source 1. A missing button id therefore
        // reaches the default branch of handleNotificationAction and still opens the main activity
        // with id -1.
        int btnId = intent.getIntExtra(StringDecoder.decode(""), -1);
        int style = intent.getIntExtra(StringDecoder.decode(""), 1);
        int from = intent.getIntExtra(StringDecoder.decode(""), 1);
        // The shade is collapsed before routing, so it is closed when the activity opens.
        StatusBarHelper.collapse(context);
        if (from == 2) {
            handleSecondaryAction(context, btnId);
        } else {
            handleNotificationAction(context, btnId, style);
        }
    }
}

/*
 * A transit activity for notification taps that does its work in onCreate and finishes at once.
 * For button 1 it toggles the flashlight through the NewNotificationManager singleton's view and
 * reposts the notification, as the receiver does.
 */
package com.lorvaria.cleaner.view.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.FlashlightController;
import unnamed.StatisticsReporter2;
import unnamed.StringDecoder;

/**
 * 处理通知栏点击的中转页面，处理完后立即关闭
 */

public class NotificationTaskAffinityTransitionActivity extends Activity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The default is -1; any id other than 1 goes straight to finish.
        int btnId = getIntent().getIntExtra(StringDecoder.decode(""), -1);
        if (btnId == 1) {
            NotificationViewNew notificationViewNew =
                    NewNotificationManager.getInstance().getNotificationView();
            if (notificationViewNew.isRunning()) {
                FlashlightController.setEnabled(false);
            } else {
                FlashlightController.setEnabled(true);
            }
            notificationViewNew.setFlashlightState(
                    !notificationViewNew.isRunning());
            // Reposts without checking the config's refresh block that NotificationActionReceiver
            // checks.
            NewNotificationManager.getInstance().refreshIfAllowed();
            StatisticsReporter2.trackNotificationEvent(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        }
        // Runs for every id, so the activity never stays on screen.
        finish();
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}

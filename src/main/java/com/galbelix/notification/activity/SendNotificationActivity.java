/*
 * Shows a screen of buttons, each of which asks the notification provider from AppConfigManager to
 * show one scene or automatic notification, using this activity as the context. getBinding
 * supplies the generated binding, and initView gives every button a listener that makes its
 * provider call and then reports the tap to Sensors analytics. initData does nothing.
 */
package com.galbelix.notification.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.galbelix.notification.databinding.NotificationSendActivityBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.tool.base.activity.AbstractActivity;

import org.jetbrains.annotations.NotNull;

import unnamed.AppConfigManager;
import unnamed.StringDecoder;

public class SendNotificationActivity extends AbstractActivity<NotificationSendActivityBinding> {

    public static void startActivity(Context context) {
        // Launches with no extras and no intent flags, directly from the given context.
        context.startActivity(new Intent(context, SendNotificationActivity.class));
    }


    /**
     * Holds this activity so the anonymous listeners below can pass it to the provider; it is set
     * first in initView, before any listener can fire.
     */
    private SendNotificationActivity activity;

    @Override
    public void initView() {
        activity = this;
        binding.sceneCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Unlike the other scene buttons, which call a show method, the charge scene
                // button calls launchSceneCheck.
                AppConfigManager.getInstance().getNotificationProvider().launchSceneCheck(activity);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


        binding.sceneHotCpu.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Passes a fixed value of 80f as the second argument to showCpuScene.
                AppConfigManager.getInstance().getNotificationProvider().showCpuScene(activity, 80f);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


        binding.sceneLockscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                AppConfigManager.getInstance().getNotificationProvider().showBoostScene(activity);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


        binding.sceneLowPower.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                AppConfigManager.getInstance().getNotificationProvider().showBatteryScene(activity);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


        binding.sceneUninstall.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                AppConfigManager.getInstance().getNotificationProvider().showCleanScene(activity);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // All four auto buttons call showAutoNotification and differ only in the decoded string
        // they pass.
        binding.autoBattery.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                AppConfigManager.getInstance().getNotificationProvider().showAutoNotification(activity, StringDecoder.decode(""));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        binding.autoBoost.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                AppConfigManager.getInstance().getNotificationProvider().showAutoNotification(activity, StringDecoder.decode(""));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


        binding.autoClean.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                AppConfigManager.getInstance().getNotificationProvider().showAutoNotification(activity, StringDecoder.decode(""));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


        binding.autoCpu.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                AppConfigManager.getInstance().getNotificationProvider().showAutoNotification(activity, StringDecoder.decode(""));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public NotificationSendActivityBinding getBinding(@NonNull @NotNull LayoutInflater inflater) {
        return NotificationSendActivityBinding.inflate(inflater);
    }
}

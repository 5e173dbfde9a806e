package com.galbelix.notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbelix.notification.R;

import unnamed.StringDecoder;

public final class NotificationSendActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button autoBattery;

    @NonNull
    public final Button autoBoost;

    @NonNull
    public final Button autoClean;

    @NonNull
    public final Button autoCpu;

    @NonNull
    public final Button sceneCharge;

    @NonNull
    public final Button sceneHotCpu;

    @NonNull
    public final Button sceneLockscreen;

    @NonNull
    public final Button sceneLowPower;

    @NonNull
    public final Button sceneUninstall;

    private NotificationSendActivityBinding(@NonNull LinearLayout rootView, @NonNull Button autoBattery,
            @NonNull Button autoBoost, @NonNull Button autoClean, @NonNull Button autoCpu,
            @NonNull Button sceneCharge, @NonNull Button sceneHotCpu, @NonNull Button sceneLockscreen,
            @NonNull Button sceneLowPower, @NonNull Button sceneUninstall) {
        this.rootView = rootView;
        this.autoBattery = autoBattery;
        this.autoBoost = autoBoost;
        this.autoClean = autoClean;
        this.autoCpu = autoCpu;
        this.sceneCharge = sceneCharge;
        this.sceneHotCpu = sceneHotCpu;
        this.sceneLockscreen = sceneLockscreen;
        this.sceneLowPower = sceneLowPower;
        this.sceneUninstall = sceneUninstall;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationSendActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationSendActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.notification_send_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationSendActivityBinding bind(@NonNull View rootView) {
        int[] ids = {R.id.auto_battery, R.id.auto_boost, R.id.auto_clean, R.id.auto_cpu, R.id.scene_charge,
                R.id.scene_hot_cpu, R.id.scene_lockscreen, R.id.scene_low_power, R.id.scene_uninstall};
        Button[] views = new Button[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException(StringDecoder.decode("").concat(missingId));
            }
        }
        return new NotificationSendActivityBinding((LinearLayout) rootView, views[0], views[1], views[2],
                views[3], views[4], views[5], views[6], views[7], views[8]);
    }
}

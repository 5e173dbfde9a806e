package com.lorvaria.cleaner.module.home.newfunction.funcion.newpowersaving;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.newfunction.funcion.AppStopActivity;

import unnamed.CleanRecordStore;

/** 省电: shows the battery state and the apps draining it, saves power by stopping them. */
public class NewPowerSavingActivity extends AppStopActivity {

    @Override
    protected void showState(int appCount) {
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = battery == null ? 100 : battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int percent = scale > 0 ? level * 100 / scale : level;
        boolean charging = battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        valueView.setText(percent + "%");
        statusView.setText(getString(R.string.feature_power_status, percent,
                charging ? getString(R.string.feature_power_charging) : "", appCount));
    }

    @Override
    protected int actionText() {
        return R.string.feature_power_action;
    }

    @Override
    protected void recordTime() {
        CleanRecordStore.getInstance().setLastPowerTime();
    }

    @Override
    protected int resultType() {
        return 4;
    }
}

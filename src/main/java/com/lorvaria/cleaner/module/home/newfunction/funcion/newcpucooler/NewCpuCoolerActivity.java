package com.lorvaria.cleaner.module.home.newfunction.funcion.newcpucooler;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.newfunction.funcion.AppStopActivity;

import unnamed.CleanRecordStore;

/** CPU 降温: shows the phone's temperature and the background apps heating it, cools by stopping them. */
public class NewCpuCoolerActivity extends AppStopActivity {

    /** Temperature in °C, read from the battery sensor as the scene checks do. */
    private float readTemperature() {
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery == null ? 0f : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
    }

    @Override
    protected void showState(int appCount) {
        valueView.setText(getString(R.string.feature_cpu_temperature, readTemperature()));
        statusView.setText(getString(R.string.feature_cpu_status, appCount));
    }

    @Override
    protected int actionText() {
        return R.string.feature_cpu_action;
    }

    @Override
    protected void recordTime() {
        CleanRecordStore.getInstance().setLastCpuTime();
    }

    @Override
    protected int resultType() {
        return 2;
    }
}

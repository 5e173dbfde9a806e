package com.lorvaria.cleaner.module.home.newfunction.funcion;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.Formatter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.boost.consts.IBoostConsts;
import com.lorvaria.cleaner.module.home.resultpage.ResultPageActivity;

import java.util.ArrayList;

import unnamed.AppInfo;
import unnamed.BoostManager;
import unnamed.StringDecoder;

/**
 * Screens that end in stopping background apps (CPU cooler, power saving): the running apps come from
 * {@link BoostManager}, the action stops them, the screen records its time and opens the result page.
 */
public abstract class AppStopActivity extends AppCompatActivity {

    protected TextView valueView;
    protected TextView statusView;
    private LinearLayout itemsLayout;
    private Button actionButton;
    private ProgressBar progressBar;
    private BoostManager boostManager;
    private Handler handler;
    private final ArrayList<String> packages = new ArrayList<>();

    /** Shows the device state (temperature, battery) for the apps found. */
    protected abstract void showState(int appCount);

    protected abstract int actionText();

    /** Stores when the action last ran, for the home list and widgets. */
    protected abstract void recordTime();

    protected abstract int resultType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_task);
        valueView = findViewById(R.id.tv_feature_value);
        statusView = findViewById(R.id.tv_feature_status);
        itemsLayout = findViewById(R.id.ll_feature_items);
        progressBar = findViewById(R.id.pb_feature);
        actionButton = findViewById(R.id.btn_feature_action);
        actionButton.setText(actionText());
        statusView.setText(R.string.feature_scanning);
        progressBar.setIndeterminate(true);
        actionButton.setOnClickListener(v -> stopApps());

        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == IBoostConsts.Codes.CODE_30102) {
                    onAppsFound((ArrayList<AppInfo>) msg.obj);
                } else if (msg.what == IBoostConsts.Codes.CODE_30600) {
                    onAppsStopped(msg.arg1);
                }
            }
        };
        boostManager = BoostManager.getInstance(this);
        boostManager.addCallback(IBoostConsts.Codes.CODE_30102, handler);
        boostManager.addCallback(IBoostConsts.Codes.CODE_30600, handler);
        boostManager.startScan();
    }

    private void onAppsFound(ArrayList<AppInfo> apps) {
        progressBar.setIndeterminate(false);
        progressBar.setMax(1);
        progressBar.setProgress(1);
        packages.clear();
        itemsLayout.removeAllViews();
        for (AppInfo app : apps) {
            packages.add(app.getPackageName());
            TextView row = new TextView(this);
            row.setPadding(0, 12, 0, 12);
            row.setText(app.getMemorySize() > 0
                    ? app.getAppName() + "  " + Formatter.formatShortFileSize(this, app.getMemorySize())
                    : app.getAppName());
            itemsLayout.addView(row);
        }
        showState(apps.size());
        actionButton.setEnabled(true);
    }

    private void stopApps() {
        actionButton.setEnabled(false);
        progressBar.setIndeterminate(true);
        boostManager.killProcesses(packages, IBoostConsts.Codes.CODE_30600);
    }

    private void onAppsStopped(int count) {
        recordTime();
        ResultPageActivity.start(resultType(), String.valueOf(count), StringDecoder.decode(""));
        finish();
    }

    @Override
    protected void onDestroy() {
        boostManager.removeHandler(handler);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

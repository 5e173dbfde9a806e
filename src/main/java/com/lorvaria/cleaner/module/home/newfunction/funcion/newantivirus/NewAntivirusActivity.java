package com.lorvaria.cleaner.module.home.newfunction.funcion.newantivirus;

import android.Manifest;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.resultpage.ResultPageActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CleanRecordStore;
import unnamed.StringDecoder;

/**
 * 病毒查杀: goes through the installed user apps and flags those that may install other apps (a way in for unknown
 * software), records the scan time and ends in the result page.
 */
public class NewAntivirusActivity extends AppCompatActivity {

    private TextView valueView;
    private TextView statusView;
    private LinearLayout itemsLayout;
    private ProgressBar progressBar;
    private Button actionButton;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_task);
        valueView = findViewById(R.id.tv_feature_value);
        statusView = findViewById(R.id.tv_feature_status);
        itemsLayout = findViewById(R.id.ll_feature_items);
        progressBar = findViewById(R.id.pb_feature);
        actionButton = findViewById(R.id.btn_feature_action);
        actionButton.setText(R.string.feature_virus_action);
        actionButton.setOnClickListener(v -> {
            ResultPageActivity.start(5, statusView.getText().toString(), StringDecoder.decode(""));
            finish();
        });
        new Thread(this::scan).start();
    }

    private void scan() {
        PackageManager pm = getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS);
        ArrayList<String> risks = new ArrayList<>();
        int scanned = 0;
        for (PackageInfo info : packages) {
            if (destroyed) {
                return;
            }
            ApplicationInfo app = info.applicationInfo;
            if (app == null || (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || info.packageName.equals(getPackageName())) {
                continue;
            }
            scanned++;
            String name = pm.getApplicationLabel(app).toString();
            if (info.requestedPermissions != null
                    && Arrays.asList(info.requestedPermissions).contains(Manifest.permission.REQUEST_INSTALL_PACKAGES)) {
                risks.add(name);
            }
            int progress = scanned;
            handler.post(() -> {
                progressBar.setMax(packages.size());
                progressBar.setProgress(progress);
                statusView.setText(getString(R.string.feature_virus_scanning, name));
            });
        }
        int total = scanned;
        handler.post(() -> onScanFinished(total, risks));
    }

    private void onScanFinished(int scanned, ArrayList<String> risks) {
        if (destroyed) {
            return;
        }
        CleanRecordStore.getInstance().setVirusScanTime();
        progressBar.setMax(1);
        progressBar.setProgress(1);
        valueView.setText(String.valueOf(risks.size()));
        statusView.setText(getString(R.string.feature_virus_status, scanned, risks.size()));
        for (String name : risks) {
            TextView row = new TextView(this);
            row.setPadding(0, 12, 0, 12);
            row.setText(getString(R.string.feature_virus_risk, name));
            itemsLayout.addView(row);
        }
        actionButton.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

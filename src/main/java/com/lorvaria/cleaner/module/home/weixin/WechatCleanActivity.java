package com.lorvaria.cleaner.module.home.weixin;

import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.resultpage.ResultPageActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.CleanRecordStore;
import unnamed.IntentLauncher;
import unnamed.StringDecoder;

/** 微信清理: scans WeChat's files by type; a type opens its detail list, the button deletes them all. */
public class WechatCleanActivity extends CacheCleanActivity {

    private TextView valueView;
    private TextView statusView;
    private LinearLayout itemsLayout;
    private ProgressBar progressBar;
    private Button cleanButton;
    private final Map<String, Long> allFiles = new HashMap<>();
    private boolean cleaning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_task);
        valueView = findViewById(R.id.tv_feature_value);
        statusView = findViewById(R.id.tv_feature_status);
        itemsLayout = findViewById(R.id.ll_feature_items);
        progressBar = findViewById(R.id.pb_feature);
        cleanButton = findViewById(R.id.btn_feature_action);
        cleanButton.setText(R.string.feature_clean);
        cleanButton.setOnClickListener(v -> {
            cleaning = true;
            cleanButton.setEnabled(false);
            delete(allFiles);
        });
        statusView.setText(R.string.feature_scanning);
        progressBar.setIndeterminate(true);
        cleaner.requestScan();
    }

    @Override
    protected void onScanFinished() {
        CleanRecordStore.getInstance().setWechatScanTime();
        progressBar.setIndeterminate(false);
        allFiles.clear();
        itemsLayout.removeAllViews();
        for (int type = 0; type < TYPE_COUNT; type++) {
            Map<String, Long> files = filesOfType(type, new HashMap<>());
            allFiles.putAll(files);
            TextView row = new TextView(this);
            row.setPadding(0, 16, 0, 16);
            row.setText(getString(R.string.feature_type_row, getString(TYPE_NAMES[type]), files.size(),
                    Formatter.formatShortFileSize(this, sum(files))));
            int detailType = type;
            row.setOnClickListener(v -> IntentLauncher.openCleanDetail(this, detailType));
            itemsLayout.addView(row);
        }
        String total = Formatter.formatShortFileSize(this, sum(allFiles));
        valueView.setText(total);
        statusView.setText(getString(R.string.feature_wechat_status, total));
        cleanButton.setEnabled(!allFiles.isEmpty());
    }

    @Override
    protected void onDeleted(long freed) {
        if (!cleaning) {
            // 详情页删除的文件: 本页重新统计
            onScanFinished();
            return;
        }
        ResultPageActivity.start(3, Formatter.formatShortFileSize(this, freed), StringDecoder.decode(""));
        finish();
    }
}

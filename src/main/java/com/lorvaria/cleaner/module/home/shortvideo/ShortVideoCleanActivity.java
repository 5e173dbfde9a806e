package com.lorvaria.cleaner.module.home.shortvideo;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.weixin.CacheCleanActivity;
import com.lorvaria.cleaner.view.ShortCleanResultView;

import java.util.HashMap;
import java.util.Map;

/** 短视频清理: finds the cached video files, deletes them, then shows the result card with its ad and news feed. */
public class ShortVideoCleanActivity extends CacheCleanActivity {

    private static final int TYPE_VIDEO = 1;

    private TextView statusView;
    private Button cleanButton;
    private ShortCleanResultView resultView;
    private final Map<String, Long> videos = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_clean);
        statusView = findViewById(R.id.tv_list_status);
        cleanButton = findViewById(R.id.btn_list_action);
        resultView = findViewById(R.id.short_clean_result_view);
        resultView.setActivity(this);
        cleanButton.setText(R.string.feature_clean);
        cleanButton.setOnClickListener(v -> {
            cleanButton.setEnabled(false);
            delete(videos);
        });
        statusView.setText(R.string.feature_scanning);
        cleaner.requestScan();
    }

    @Override
    protected void onScanFinished() {
        videos.clear();
        filesOfType(TYPE_VIDEO, videos);
        statusView.setText(getString(R.string.feature_type_row, getString(TYPE_NAMES[TYPE_VIDEO]), videos.size(),
                Formatter.formatShortFileSize(this, sum(videos))));
        cleanButton.setEnabled(!videos.isEmpty());
    }

    @Override
    protected void onDeleted(long freed) {
        resultView.setFileSize(freed);
        resultView.setLastCleanTime(0L);
        resultView.refresh();
        resultView.setVisibility(View.VISIBLE);
        resultView.loadAd(this);
        resultView.showNewsFragment(getSupportFragmentManager());
    }

    @Override
    protected void onDestroy() {
        resultView.destroyAd();
        super.onDestroy();
    }
}

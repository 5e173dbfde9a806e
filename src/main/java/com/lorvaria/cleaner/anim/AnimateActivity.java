package com.lorvaria.cleaner.anim;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.Formatter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;

import java.util.ArrayList;

import unnamed.AnimateManager;
import unnamed.StringDecoder;

/**
 * Full-screen boost animation started by {@link AnimateManager#startAnimation} / {@link AnimateManager#launchAnimate}:
 * shows the apps and memory being swept, follows the manager's progress / pause / resume, closes on stop or finish.
 */
public class AnimateActivity extends AppCompatActivity {

    private TextView valueView;
    private TextView statusView;
    private ProgressBar progressBar;
    private Handler handler;
    private ArrayList<String> apps;
    private long totalSize;
    private int maxTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_task);
        valueView = findViewById(R.id.tv_feature_value);
        statusView = findViewById(R.id.tv_feature_status);
        progressBar = findViewById(R.id.pb_feature);
        apps = getIntent().getStringArrayListExtra(StringDecoder.decode(""));
        totalSize = getIntent().getLongExtra(StringDecoder.decode(""), 0L);
        valueView.setText(Formatter.formatShortFileSize(this, totalSize));
        statusView.setText(String.valueOf(apps == null ? 0 : apps.size()));

        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                onAnimateMessage(msg);
            }
        };
        AnimateManager manager = AnimateManager.getInstance(this);
        for (int what = 50100; what <= 50105; what++) {
            manager.addCallback(what, handler);
        }
    }

    private void onAnimateMessage(Message msg) {
        switch (msg.what) {
            case 50100:
                maxTime = Math.max(maxTime, msg.arg1);
                progressBar.setMax(Math.max(maxTime, 1));
                progressBar.setProgress(maxTime - msg.arg1);
                valueView.setText(Formatter.formatShortFileSize(this, (Long) msg.obj));
                statusView.setText(String.valueOf(msg.arg2));
                break;
            case 50101:
                progressBar.setEnabled(true);
                break;
            case 50102:
                progressBar.setEnabled(false);
                break;
            case 50103:
            case 50105:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        AnimateManager.getInstance(this).removeHandler(handler);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

package com.lorvaria.cleaner.anim;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

import unnamed.AnimateManager;
import unnamed.StringDecoder;

/**
 * Background form of the boost animation ({@link AnimateManager#startAnimation} with service mode): keeps the swept
 * apps and size of the current run and stops itself when the manager sends stop or finish.
 */
public class AnimateService extends Service {

    private Handler handler;
    private ArrayList<String> apps;
    private long totalSize;
    private boolean paused;

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 50103 || msg.what == 50105) {
                    stopSelf();
                } else if (msg.what == 50102 || msg.what == 50101) {
                    paused = msg.what == 50102;
                } else if (msg.what == 50100) {
                    totalSize = (Long) msg.obj;
                }
            }
        };
        AnimateManager manager = AnimateManager.getInstance(this);
        for (int what = 50100; what <= 50105; what++) {
            manager.addCallback(what, handler);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            apps = intent.getStringArrayListExtra(StringDecoder.decode(""));
            totalSize = intent.getLongExtra(StringDecoder.decode(""), 0L);
        }
        return START_NOT_STICKY;
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    public void onDestroy() {
        AnimateManager.getInstance(this).removeHandler(handler);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

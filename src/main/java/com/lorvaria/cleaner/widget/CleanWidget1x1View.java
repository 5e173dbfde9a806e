/*
 * Builds the 1x1 cleaning widget's remote view. The constructor puts a click broadcast on the root
 * view and then starts a background handler thread whose looper calls run() after 10 seconds.
 * run() passes the work to the main looper. There, refreshWidget sends this same view to all
 * CleanWidget1x1Widget instances and posts itself again on the work handler. The loop therefore
 * keeps going for as long as that thread lives.
 */
package com.lorvaria.cleaner.widget;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.widget.RemoteViews;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.view.CircleProgressBar;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class CleanWidget1x1View extends RemoteViews implements Runnable {

    private static final long CLEAN_INTERVAL = 1000 * 60 * 60 * 2;
    /**
     * The delay is 10 000 ms. The first post in startUpdateLoop and every repost in refreshWidget
     * use it.
     */
    private static final int REFRESH_INTERVAL = 1000 * 10;
    private Handler mainHandler;
    private Handler workHandler;
    private CircleProgressBar progressBar;
    private boolean animating;

    public CleanWidget1x1View() {
        // The package name and layout come from the application held by AppContextHolder, so that
        // holder must already have an application before any view is built.
        super(unnamed.AppContextHolder.getApplication().getPackageName(), R.layout.widget_clean_1x1);
        mainHandler = new Handler(Looper.getMainLooper());
        setupViews();
        // mainHandler is already set at this point, which matters because the first run() posts to
        // it ten seconds later.
        startUpdateLoop();
    }

    private void setupViews() {
        setClickAction(R.id.root, 8);
        setAnimating(true);
    }

    public void setAnimating(boolean isAnim) {
    }

    private void setClickAction(int viewId, int requestCode) {
        // Builds a broadcast intent with two int extras: a fixed 2 and the request code. The
        // request code also keys the PendingIntent, so each code gets its own intent, and
        // FLAG_UPDATE_CURRENT refreshes the extras of a matching one.
        Intent root = new Intent(unnamed.StringDecoder.decode(""));
        root.putExtra(unnamed.StringDecoder.decode(""), 2);
        root.putExtra(unnamed.StringDecoder.decode(""), requestCode);
        final Application context = unnamed.AppContextHolder.getApplication();
        //拦截PendingIntent的getBroadcast操作
        PushAutoTrackHelper.hookIntentGetBroadcast(context, requestCode, root, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent action1 = PendingIntent.getBroadcast(context, requestCode, root, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(action1, context, requestCode, root, PendingIntent.FLAG_UPDATE_CURRENT);
        setOnClickPendingIntent(viewId, action1);
    }

    public void updateState() {
        setAnimating(false);
    }

    private void refreshWidget() {
        //执行刷新动作，更新widget状态
        setAnimating(false);

        final AppWidgetManager inst = AppWidgetManager.getInstance(unnamed.AppContextHolder.getApplication());
        ComponentName cn = new ComponentName(unnamed.AppContextHolder.getApplication(), CleanWidget1x1Widget.class);
        inst.updateAppWidget(cn, this);
        // Posting again here keeps the cycle alive: the work thread waits 10 s, run() moves to the
        // main thread, and this method posts again.
        workHandler.postDelayed(this, REFRESH_INTERVAL);
    }


    private void startUpdateLoop() {
        HandlerThread handlerThread = new HandlerThread(unnamed.StringDecoder.decode(""));
        handlerThread.start();
        workHandler = new Handler(handlerThread.getLooper());
        workHandler.postDelayed(this, REFRESH_INTERVAL);
    }

    @Override
    public void run() {
        // The work looper only does the timing; the widget update itself runs on the main looper.
        mainHandler.post(() -> refreshWidget());
    }
}

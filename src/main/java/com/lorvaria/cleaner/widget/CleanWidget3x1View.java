/*
 * Builds the 3x1 cleaning widget's remote view with three tiles: phone boost, junk clean and power
 * saving. Each tile sends a broadcast keyed by its request code. Each shows a purple or red state
 * depending on whether the last clean was within 30 minutes on the same day. The public
 * constructor starts a background handler thread. Every 10 seconds run() moves to the main looper,
 * where refreshAll calls the optional callback, redraws the tiles and sends the view to all
 * CleanWidget3x1Widget instances. It then schedules a new view that has the same callback and work
 * handler.
 */
package com.lorvaria.cleaner.widget;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;

import com.lorvaria.cleaner.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class CleanWidget3x1View extends RemoteViews implements Runnable {

    /**
     * These values match the literal request codes the setup methods pass to setClickAction: 32
     * for phone boost, 8 for junk clean and 16 for power saving.
     */
    public static final int JUNK_CLEAN_FLAG = 8;
    public static final int PHONE_BOOST_FLAG = 32;
    public static final int POWER_SAVING_FLAG = 16;
    public static final int SPEED_UP_FLAG = 64;
    private static final long CLEAN_INTERVAL = 1000 * 60 * 60 * 2;
    private static final int REFRESH_INTERVAL = 1000 * 10;

    /**
     * May be null; refreshAll checks it before calling.
     */
    private final Callback2 callback;

    private final Handler mainHandler;

    private Handler workHandler;

    public CleanWidget3x1View(Callback2 callback) {
        this(callback, null);
    }

    /** With a work handler: the view of the next refresh on that loop (a RemoteViews keeps every action set on it, so each refresh sends a new one). */
    private CleanWidget3x1View(Callback2 callback, Handler workHandler) {
        super(unnamed.AppContextHolder.getApplication().getPackageName(), R.layout.widget_clean_3x1);
        this.callback = callback;
        mainHandler = new Handler(Looper.getMainLooper());
        onCreateViews();
        setupPhoneBoost();
        setupJunkClean();
        setupPowerSaving();
        // Assigned after the setup calls, none of which reads workHandler.
        this.workHandler = workHandler;
        // Only the public constructor passes null, so only the first view starts a thread; each
        // later view reuses that view's handler.
        if (workHandler == null) {
            startUpdateLoop();
        }
    }



    private void setupPhoneBoost() {
        updateSpeedUp();
        setClickAction(R.id.phone_boost, 32);
    }


    private void setupJunkClean() {
        setClickAction(R.id.junk_clean, 8);
        updateJunkClean();
    }

    private void setupPowerSaving() {
        setClickAction(R.id.power_saving, 16);
        updatePowerSaving();
    }



    private int getTitleColor(boolean red) {
        return red ? unnamed.AppContextHolder.getColor(R.color.color_ff3434) : unnamed.AppContextHolder.getColor(R.color.color_4f525d);
    }

    private void onCreateViews() {
    }


    /**
     * Same broadcast setup as the 1x1 view: the request code is both an extra and the
     * PendingIntent key, so each tile's intent stays separate.
     */
    private void setClickAction(int viewId, int requestCode) {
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

    private boolean isRecently() {
        // True only when the last clean is on the same day and at most 30 minutes old. For
        // example, a clean at 10:00 checked at 10:20 gives 20 min ≤ 30, so true. A clean at 23:50
        // checked at 00:10 fails isSameDay even though only 20 minutes passed. A trigger time
        // later the same day also counts, because the difference is then negative.
        final long now = System.currentTimeMillis();
        final long triggerTime = unnamed.ContextChecker.getLastCleanTime();
        // 触发时间是本日，并且在最近30分钟内
        return unnamed.TimeUtil.isSameDay(triggerTime, now) && now - triggerTime <= 30 * 60 * 1000L;
    }


    /**
     * 刷新加速标题
     *
     */
    public void updateSpeedUp() {
        // Starts from the purple defaults and replaces the icon, title and colour when isRecently
        // holds. The colour may be queued twice, and RemoteViews applies actions in order, so the
        // later one shows.
        int icon = R.drawable.ic_91widget_speed_up_purple;
        String title = unnamed.StringDecoder.decode("");
        setTextColor(R.id.speed_up_title, Color.parseColor(unnamed.StringDecoder.decode("")));
        if (isRecently()) {
            icon = R.drawable.ic_91widget_speed_up_red;
            title = unnamed.StringDecoder.decode("");
            setTextColor(R.id.speed_up_title, Color.parseColor(unnamed.StringDecoder.decode("")));
        }

        setImageViewResource(R.id.speed_up_icon, icon);
        setTextViewText(R.id.speed_up_title, title);

        // Also writes the power-saving icon and title. updatePowerSaving runs after this both in
        // the constructor and in refreshAll, so its values replace these.
        setImageViewResource(R.id.power_saving_icon, icon);
        setTextViewText(R.id.power_saving_title, title);

    }


    /**
     * 刷新清理垃圾标题
     *
     */
    public void updateJunkClean() {
        int icon = R.drawable.ic_91widget_junk_clean_purple;
        String title = unnamed.StringDecoder.decode("");
        setTextColor(R.id.junk_clean_title, Color.parseColor(unnamed.StringDecoder.decode("")));
        // 隐藏气泡
        setViewVisibility(R.id.junk_clean_bubble, View.GONE);
        if (isRecently()) {
            // 显示红色
            icon = R.drawable.ic_91widget_junk_clean_red;
            title = unnamed.StringDecoder.decode("");
            // 显示气泡
            setViewVisibility(R.id.junk_clean_bubble, View.VISIBLE);
            setTextColor(R.id.junk_clean_title, Color.parseColor(unnamed.StringDecoder.decode("")));
        }
        setImageViewResource(R.id.junk_clean_icon, icon);
        setTextViewText(R.id.junk_clean_title, title);
    }

    /**
     * 刷新省电标题
     *
     */
    public void updatePowerSaving() {
        int icon = R.drawable.ic_91widget_power_saving_purple;
        String title = unnamed.StringDecoder.decode("");
        setTextColor(R.id.power_saving_title, Color.parseColor(unnamed.StringDecoder.decode("")));
        if (isRecently()) {
            icon = R.drawable.ic_91widget_power_saving_red;
            title = unnamed.StringDecoder.decode("");
            setTextColor(R.id.power_saving_title, Color.parseColor(unnamed.StringDecoder.decode("")));

        }
        setImageViewResource(R.id.power_saving_icon, icon);
        setTextViewText(R.id.power_saving_title, title);
    }

    /**
     * Runs the same three updates as refreshAll but does not send the view or reschedule, so the
     * caller has to pass the view to AppWidgetManager for any change to appear.
     */
    public void updateAllViews() {
        updateSpeedUp();
        updateJunkClean();
        updatePowerSaving();
    }

    private void refreshAll() {
        // The callback runs before the tiles are redrawn.
        if (callback != null) {
            callback.onRefresh();
        }
        updateSpeedUp();
        updateJunkClean();
        updatePowerSaving();
        final Application app = unnamed.AppContextHolder.getApplication();
        // Targets every instance of the provider by component name.
        AppWidgetManager.getInstance(app).updateAppWidget(new ComponentName(app, CleanWidget3x1Widget.class), this);
        // Schedules a new view instead of this one. Its constructor already fills all three tiles,
        // and passing workHandler stops it from starting another thread.
        workHandler.postDelayed(new CleanWidget3x1View(callback, workHandler), REFRESH_INTERVAL);
    }

    @Override
    public void run() {
        // Timing stays on the work looper; the redraw and the send happen on the main looper.
        mainHandler.post(() -> refreshAll());
    }

    private void startUpdateLoop() {
        // start() must come before getLooper(), which returns the looper only once the thread is
        // running.
        HandlerThread handlerThread = new HandlerThread(unnamed.StringDecoder.decode(""));
        handlerThread.start();
        workHandler = new Handler(handlerThread.getLooper());
        workHandler.postDelayed(this, REFRESH_INTERVAL);
    }

    public interface Callback2 {
        /**
         * 回调刷新
         */
        void onRefresh();
    }
}

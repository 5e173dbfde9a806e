/*
 * Turns one broadcast action into foreground refreshes. register() installs an ActionReceiver on
 * the application context once. When a matching broadcast carries the resume value in its extra,
 * the receiver posts refreshTask through ForegroundNotifier2, which reports the top activity's
 * class name and then posts a ForegroundRefreshEvent on EventBus. register() also pauses that
 * report and enable() resumes it, but the event is posted either way.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用状态监控
 *
 */
public class AppStateMonitor {

    /**
     * Application context rather than the caller's, so the long-lived singleton and its receiver
     * do not hold on to an Activity.
     */
    private Context appContext;
    private IntentFilter receiverFilter;

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed monitor.
     */
    private static volatile AppStateMonitor instance;

    /**
     * Read only by trackTopActivity. It starts true, register clears it and enable sets it again.
     */
    private boolean enabled = true;
    private ActionReceiver actionReceiver;

    //刷新前台状态
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (appContext == null) {
                return;
            }

            // 上报顶层Activity
            trackTopActivity();

            // 发送刷新事件
            EventBus.getDefault().post(new ForegroundRefreshEvent());
        }
    };
    private long lastActiveTime;

    public AppStateMonitor(Context context) {
        this.appContext = context.getApplicationContext();
        this.receiverFilter = new IntentFilter(StringDecoder.decode(""));
        this.lastActiveTime = ContextChecker.getStartTime(context);
    }

    /**
     * The outer check skips the lock once an instance exists; the inner one stops two threads that
     * both saw null from each building one. The context passed by later callers is ignored.
     */
    public static AppStateMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (AppStateMonitor.class) {
                if (instance == null) {
                    instance = new AppStateMonitor(context);
                }
            }
        }
        return instance;
    }

    /**
     * 上报顶层Activity
     */
    private void trackTopActivity() {
        if (!enabled) {
            return;
        }

        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity != null) {
            // getLocalClassName gives the activity's class name relative to the app package.
            StatisticsReporter2.report(StringDecoder.decode(""), topActivity.getLocalClassName());
        }
    }

    /**
     * 注册广播接收器，并暂停顶层Activity上报
     */
    public void register() {
        // Only the first call registers, so repeated calls add no duplicate receiver, while the
        // report is paused on every call.
        if (actionReceiver == null) {
            actionReceiver = new ActionReceiver();
            appContext.registerReceiver(actionReceiver, receiverFilter);
        }

        enabled = false;
    }

    /**
     * 重新开启顶层Activity上报
     */
    public void enable() {
        enabled = true;
    }

    /**
     * 监听App状态的Receiver
     */
    public class ActionReceiver extends BroadcastReceiver {

        public final String extraKey = StringDecoder.decode("");

        public final String actionValue = StringDecoder.decode("");

        public final String pauseValue = StringDecoder.decode("");

        public final String resumeValue = StringDecoder.decode("");

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every delivered intent reaches the push auto-track helper before any filtering is
            // done.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

            String action = intent.getAction();
            if (!action.equals(StringDecoder.decode(""))) {
                return;
            }

            // A broadcast without the extra is dropped before it is logged.
            String stringExtra = intent.getStringExtra(extraKey);
            if (stringExtra == null) {
                return;
            }

            Logger2.logAndRecord(StringDecoder.decode(""), StringDecoder.decode("") + stringExtra);

            // Only the resume value triggers the refresh; any other value stops here after
            // logging.
            if (stringExtra.equals(resumeValue)) {
                //刷新前台状态
                ForegroundNotifier2.post(refreshTask);
            } else if (stringExtra.equals(pauseValue)) {
                // 不做处理
            }
        }
    }
}

/*
 * Keeps one ongoing notification with a custom content view and reposts it on demand. The
 * singleton's constructor registers two receivers, builds the shared Notification.Builder,
 * attaches a NotificationViewNew and creates the channel, so updateNotification only has to post
 * that builder under the current tag and id. RefreshReceiver drives refreshPeriodically, which
 * moves the notification to a new id at most once every ten minutes and cancels the old one.
 * updateViewState and clearViewState switch parts of the view and then repost, and each post also
 * hands ForegroundNotifier2 a task that sends two once-a-day statistics reports.
 */
package com.lorvaria.cleaner.view.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.RomUtils;
import com.lorvaria.base.CommonApp;
import com.lorvaria.cleaner.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AccountManager;
import unnamed.AdSettings2;
import unnamed.AppContextHolder;
import unnamed.ContextChecker;
import unnamed.ForegroundNotifier2;
import unnamed.LiveWallpaperHelper;
import unnamed.NotificationChannelChecker;
import unnamed.NotificationChannelInfo;
import unnamed.NotificationConstants;
import unnamed.NotificationHelper;
import unnamed.StatisticsReporter2;
import unnamed.StringDecoder;
import unnamed.TimeUtil;
import unnamed.LiveWallpaperHelper;

/**
 * 常驻通知栏管理类
 *
 */

public class NewNotificationManager {
    /**
     * The instance is created when InstanceHolder is first initialized, on the first getInstance
     * call, and JVM class initialization makes that creation happen once even across threads.
     */
    public static class InstanceHolder {
        private static final NewNotificationManager instance = new NewNotificationManager();

        private InstanceHolder() {
        }

        public static NewNotificationManager getInstance() {
            return instance;
        }
    }

    /**
     * Action of the broadcast that the content intent sends when the notification body is tapped.
     */
    private static final String NOTIFICATION_ACTION = StringDecoder.decode("");

    private static final String CHANNEL_ID = StringDecoder.decode("");
    private static final String CHANNEL_NAME = StringDecoder.decode("");

    /**
     * Inner, not static, so that it can call refreshPeriodically on the owning manager; the
     * constructor registers it on the application context.
     */
    public final class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String act = intent.getAction();
            // A null or empty action ends here before the comparison.
            if (TextUtils.isEmpty(act)) {
                return;
            }
            if (StringDecoder.decode("").equals(act)) {
                refreshPeriodically();
            }
        }
    }

    /**
     * The tag is the decimal string of the id, and refreshPeriodically advances both together, so
     * the tag always equals String.valueOf(notifyId).
     */
    private static final int INITIAL_NOTIFY_ID = NotificationConstants.NotifyIds.RESIDENT;

    private static final String INITIAL_NOTIFY_TAG = String.valueOf(INITIAL_NOTIFY_ID);

    private NotificationChannelInfo channel = null;
    private NotificationViewNew notificationView;
    private Notification.Builder builder;

    private int notifyId = INITIAL_NOTIFY_ID;
    private String notifyTag = INITIAL_NOTIFY_TAG;

    /**
     * Counts posts since the last rebuild; updateNotification rebuilds the builder and view once
     * this exceeds REBUILD_THRESHOLD.
     */
    private int rebuildCount;
    private static final int REBUILD_THRESHOLD = 500;

    /**
     * Starts at 0, so the first refreshPeriodically call always passes the ten-minute check.
     */
    private long lastRefreshTime;

    public static NewNotificationManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * buildNotification must run before attachContentView, because attachContentView calls
     * setVisibility and setContent on the builder and would fail on a null builder.
     */
    public NewNotificationManager() {
        RouterBroadcastReceiver receiver = new RouterBroadcastReceiver();
        CommonApp.getInstance().getContext().registerReceiver(receiver,
                new IntentFilter(StringDecoder.decode("")));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(""));
        CommonApp.getInstance().getContext().registerReceiver(new RefreshReceiver(), intentFilter);
        buildNotification();
        attachContentView();

        NotificationHelper.getInstance(CommonApp.getInstance().getContext()).createChannel(getChannel(), true, true);
    }

    private void buildNotification() {
        Intent intent = new Intent(NOTIFICATION_ACTION);
        Context context = CommonApp.getInstance().getContext();
        // The PushAutoTrackHelper calls around getBroadcast let the analytics SDK record the
        // pending intent. Request code 0 with FLAG_UPDATE_CURRENT makes every rebuild reuse the
        // same PendingIntent.
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // The builder is ongoing, so the user cannot swipe it away, and it is kept silent with a
        // zero vibration pattern, zeroed lights and a null sound. setWhen is fixed at build time,
        // so the shown time is the time of the last rebuild.
        builder = new Notification.Builder(CommonApp.getInstance().getContext())
                .setPriority(Notification.PRIORITY_MAX)
                .setDefaults(8)
                .setSmallIcon(AccountManager.getInstance().getSmallIconRes())
                .setWhen(System.currentTimeMillis())
                .setOngoing(true)
                .setShowWhen(true)
                .setVibrate(new long[]{0})
                .setLights(0, 0, 0)
                .setSound(null)
                .setContentIntent(pendingIntent);
    }

    private void attachContentView() {
        notificationView = ensureNotificationView();
        // setVisibility exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }
        if (notificationView != null) {
            builder.setContent(notificationView);
        }
    }

    public NotificationViewNew getNotificationView() {
        return notificationView;
    }

    /**
     * Reposts without a rebuild only when either AdSettings2 check is false; when both are true,
     * nothing is posted.
     */
    public void refreshIfAllowed() {
        if (!AdSettings2.isFlagEnabled() || !AdSettings2.isEnabled()) {
            updateNotification(false);
        }
    }

    public void refreshPeriodically() {
        // 10 * 60 * 1000 is 600000 ms; a call at t and another at t plus five minutes makes the
        // second return here.
        if (System.currentTimeMillis() - lastRefreshTime < (10 * 60 * 1000)) {
            return;
        }
        lastRefreshTime = System.currentTimeMillis();

        // The new tag and id are posted before the old pair is cancelled, so the notification is
        // not missing in between. If notifyId is n, the post goes to id n+1 with tag "n+1", then
        // tag "n" with id n is cancelled. The cancel runs even when the AdSettings2 check skips
        // the post.
        int preNotifyId = notifyId;
        final String prevId = String.valueOf(preNotifyId);
        int nextId = ++notifyId;
        notifyTag = String.valueOf(nextId);
        if (!AdSettings2.isFlagEnabled() || !AdSettings2.isEnabled()) {
            updateNotification(true);
        }
        NotificationHelper.getInstance(CommonApp.getInstance().getContext()).cancel(prevId, preNotifyId);
    }

    /**
     * The channel is created lazily and cached; importance is set only on API 24 and later.
     */
    public NotificationChannelInfo getChannel() {
        if (this.channel == null) {
            this.channel = new NotificationChannelInfo(CHANNEL_ID, CHANNEL_NAME);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                channel.importance = NotificationManager.IMPORTANCE_DEFAULT;
            }
        }
        return channel;
    }

    /**
     * Starting from a count of 1 after a rebuild, calls entering with 1 to 500 only post, and the
     * 501st call enters with 501 and rebuilds, so the count resets and ends that call at 1 again.
     */
    public void updateNotification(boolean forceRebuild) {
        if (forceRebuild || rebuildCount > REBUILD_THRESHOLD) {
            // The old view's refresh is stopped and the field is nulled; without the null,
            // ensureNotificationView would hand back the same view instead of creating a new one.
            if (notificationView != null) {
                notificationView.stopRefresh();
                notificationView = null;
            }
            rebuildCount = 0;
            buildNotification();
            attachContentView();
        }
        rebuildCount++;
        // Posts under the current tag and id, which refreshPeriodically may have just advanced.
        NotificationHelper.getInstance(AppContextHolder.getContext())
                .notify(notifyTag, notifyId, getChannel(), builder, false, true);

        if (notificationView != null) {
            notificationView.bindWeather();
            notificationView.refreshFunctionsIfDue();
        }

        // Each report fires only when its stored day is null or differs from TimeUtil.getToday and
        // its condition holds, and the day is marked right after, so each report goes out at most
        // once per day.
        ForegroundNotifier2.execute(() -> {
            String lastRefreshed = ContextChecker.getChannelReportDay();
            if ((lastRefreshed == null
                    || !lastRefreshed.equals(TimeUtil.getToday()))
                    && NotificationChannelChecker.isChannelEnabled(CommonApp.getInstance().getContext(), CHANNEL_ID)) {
                StatisticsReporter2.trackNotificationEvent(StringDecoder.decode(""), "");
                ContextChecker.markChannelReported();
            }

            String wallpaperLastRefreshed = ContextChecker.getWallpaperReportDay();
            if ((wallpaperLastRefreshed == null
                    || !wallpaperLastRefreshed.equals(TimeUtil.getToday()))
                    && LiveWallpaperHelper.getInstance().isLiveWallpaperSet(CommonApp.getInstance().getContext())) {
                StatisticsReporter2.trackDailyEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                ContextChecker.markWallpaperReported();
            }
        });
    }

    /**
     * bizType 8, 16 or 32 chooses which part of the view to switch; any other value only reposts
     * through refreshIfAllowed.
     */
    public void updateViewState(int bizType, boolean isOpen) {
        if (notificationView != null) {
            switch (bizType) {
                case 8:
                    notificationView.refreshCacheTimer(isOpen);
                    break;
                case 16:
                    notificationView.refreshWeatherTimer(isOpen);
                    break;
                case 32:
                    notificationView.refreshSettings(isOpen);
                    break;
            }
        }
        refreshIfAllowed();
    }

    /**
     * Same mapping as updateViewState, but always switches the chosen part off.
     */
    public void clearViewState(int bizType) {
        if (notificationView != null) {
            switch (bizType) {
                case 8:
                    notificationView.refreshCacheTimer(false);
                    break;
                case 16:
                    notificationView.refreshWeatherTimer(false);
                    break;
                case 32:
                    notificationView.refreshSettings(false);
                    break;
            }
        }
        refreshIfAllowed();
    }

    /**
     * Creates the view once and returns it afterwards; the small layout is used when
     * RomUtils.isXiaomi returns true, and the big layout otherwise.
     */
    public NotificationViewNew ensureNotificationView() {
        if (null == notificationView) {
            int layout;
            if (RomUtils.isXiaomi()) {
                layout = R.layout.notification_view_small_layout;
            } else {
                layout = R.layout.notification_view_big_layout;
            }
            notificationView = new NotificationViewNew(layout);
        }
        return notificationView;
    }

    public static class RouterBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // A null intent ends here before its action is read.
            if (intent == null) {
                return;
            }
            String act = intent.getAction();
            if (StringDecoder.decode("").equals(act)) {

            }
        }
    }

}

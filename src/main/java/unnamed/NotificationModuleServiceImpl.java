package unnamed;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.Utils;
import com.lorvaria.base.router.main.INotificationProvider;
import com.galbelix.notification.R;
import com.galbelix.notification.activity.NotificationCheckActivity;
import com.galbelix.notification.data.ConfigData;
import com.galbelix.notification.data.DailyNotifyData;
import com.galbelix.notification.receiver.BatteryReceiver;
import com.galbelix.notification.receiver.ChargeReceiver;
import com.galbelix.notification.receiver.InstallReceiver;
import com.galbelix.notification.receiver.LockscreenReceiver;
import com.galbelix.notification.receiver.NotificationCleanReceiver;
import com.galbelix.notification.receiver.TimeTickReceiver;
import com.lorvaria.cleaner.view.notification.NewNotificationManager;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.base_clean.core.CleanEngine;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Random;

@Route(path = "/notification/provider/ModuleServiceImp")
public class NotificationModuleServiceImpl implements INotificationProvider {

    private static final int BOOST_REQUEST_CODE = 886601;
    private static final int CLEAN_REQUEST_CODE = 886602;
    private static final int CPU_REQUEST_CODE = 886603;
    private static final int BATTERY_REQUEST_CODE = 886604;
    private static final int SCENE_BOOST_REQUEST_CODE = 886653;
    private static final int SCENE_CLEAN_REQUEST_CODE = 886651;
    private static final int SCENE_BATTERY_REQUEST_CODE = 886652;
    private static final String TAG = StringDecoder.decode("");
    private static final int AUTO_BOOST_REQUEST_CODE = 886662;
    private static final int AUTO_CPU_REQUEST_CODE = 886664;
    private static final int AUTO_CLEAN_REQUEST_CODE = 886663;
    private static final int AUTO_BATTERY_REQUEST_CODE = 886661;
    private int lastState = -1;
    private SceneTaskRunner sceneTask = null;
    private boolean permanentShown = false;

    private boolean showRedBoost = false;
    private boolean showRedCpu = false;
    private boolean showRedClean = false;
    private boolean showRedBattery = false;

    @Override
    public void startService(Application application) {
        registerReceiver(application);
        NewNotificationManager.getInstance().refreshIfAllowed();
        KeepLiveNotifier.init(application);
    }

    @Override
    public void init(Context context) {
        prepare(context);
    }

    @Override
    public void registerReceiver(Application application) {
        BatteryReceiver.register(application);
        ChargeReceiver.register(application);
        LockscreenReceiver.register(application);
        InstallReceiver.register(application);
        TimeTickReceiver.register(application);
    }

    public int mode = 0;

    /**
     * 清理场景通知：扫描垃圾后展示
     *
     * @param context
     */
    @Override
    public void showCleanScene(Context context) {
        if (ContextChecker.isContextInvalid(context)) {
            DebugLog2.debug(TAG, StringDecoder.decode(""));
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (AppUtils.isAppForeground() && !DebugFlags.isDebug()) {
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (!DeviceStateChecker.isDeviceReady(context)) {
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (DeviceStateChecker.isDeviceLocked(context)) {
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        ConfigData.ConfigDTO config = ConfigRepository.getConfig(StringDecoder.decode(""));
        if (config == null) {
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        DailyNotifyData notifyData = NotifyThrottle.parseNotifyData(MmkvStore.getString(StringDecoder.decode("")));
        notifyData.setModule(StringDecoder.decode(""));
        long time = System.currentTimeMillis();

        if (NotifyThrottle.checkSimpleThrottle(config, notifyData, time)) {
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        final String channelId = StringDecoder.decode("");
        RemoteViews remoteViews = new RemoteViews(Utils.getApp().getPackageName(), R.layout.notification_scene);
        remoteViews.setOnClickPendingIntent(R.id.tv_exit, createCleanPendingIntent(context, 6600));
        final PendingIntent pendingIntent = PushIntentFactory.createPendingIntent2(context, StringDecoder.decode(""), 6600, SCENE_CLEAN_REQUEST_CODE);
        remoteViews.setOnClickPendingIntent(R.id.container, pendingIntent);

        CleanEngine.Companion.scanJunk(context, (size, hasNext) -> {
            return showCleanNotification(remoteViews, context, channelId, 6600, pendingIntent, notifyData, time, size, hasNext);
        }, null);
    }

    /**
     * 清理动作
     */
    private VoidResult showCleanNotification(RemoteViews remoteViews, Context context, String channelId, int notifyId, PendingIntent pendingIntent, DailyNotifyData notifyData, long time, Long junkSize, Boolean junkFilterList) {
        StringDecoder.decode("");
        // 垃圾大小，不足100MB时显示随机值
        long junkByte = junkSize;
        String size = (junkByte < 100 * 1024 * 1024) ?
                (new Random().nextInt(200) + 100f) + StringDecoder.decode("") :
                SizeFormatter.INSTANCE.format(junkByte);

        // 描述
        SpanUtils spanUtils = SpanUtils.with(null)
                .append(StringDecoder.decode(""))
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .append(size)
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .append(StringDecoder.decode(""))
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")));
        CharSequence cs = spanUtils.create();

        remoteViews.setTextViewText(R.id.tv_desc, cs);
        remoteViews.setTextViewText(R.id.tv_title, StringDecoder.decode(""));
        remoteViews.setTextViewText(R.id.tv_clean, StringDecoder.decode(""));
        remoteViews.setImageViewResource(R.id.iv_icon, R.drawable.notification_icon_clean);
        // 生成标准通知
        RemoteViews viewStandard = buildStandardRemoteViews(R.drawable.ic_notification_clean, StringDecoder.decode(""), (StringDecoder.decode("") + size + StringDecoder.decode("")), StringDecoder.decode(""), pendingIntent);
        postNotification(context, channelId, notifyId, remoteViews, viewStandard);

        // 记录时间
        notifyData.setCount(notifyData.getCount() + 1);
        notifyData.setLast(time);
        MmkvStore.putString(StringDecoder.decode(""), JSON.toJSONString(notifyData));

        DebugLog2.info(TAG, StringDecoder.decode(""));

        NotificationCheckActivity.startActivity(context, notifyId, 300, size);

        return null;
    }

    /**
     * @return 毫秒值
     */
    private long getLastAutoCleanTime() {
        return MmkvStore.getLong(StringDecoder.decode(""));
    }

    private PendingIntent createCleanPendingIntent(Context context, int notifyId) {
        // 创建一个 PendingIntent，触发 NotificationCleanReceiver 中的清理行为
        Intent clearIntent = new Intent(context, NotificationCleanReceiver.class);
        clearIntent.setAction(StringDecoder.decode(""));
        clearIntent.putExtra(StringDecoder.decode(""), notifyId);

        PushAutoTrackHelper.hookIntentGetBroadcast(context, notifyId, clearIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent clearPendingIntent = PendingIntent.getBroadcast(context, notifyId, clearIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(clearPendingIntent, context, notifyId, clearIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        return clearPendingIntent;
    }

    /**
     * 构造标准通知
     */
    private RemoteViews buildStandardRemoteViews(int iconResId, String title, String desc, String action, PendingIntent clickIntent) {
        RemoteViews viewStandard = new RemoteViews(Utils.getApp().getPackageName(), R.layout.notification_standard_layout);

        if (RomUtils.isXiaomi()) {
            viewStandard.setInt(R.id.container, StringDecoder.decode(""), R.color.transparent);
        }

        viewStandard.setImageViewResource(R.id.iv_icon, iconResId);
        viewStandard.setTextViewText(R.id.tv_title, title);
        viewStandard.setTextViewText(R.id.tv_desc, desc);
        viewStandard.setTextViewText(R.id.tv_clean, action);
        viewStandard.setOnClickPendingIntent(R.id.container, clickIntent);
        return viewStandard;
    }

    /**
     * @return 毫秒值
     */
    private long getLastAutoBoostTime() {
        return MmkvStore.getLong(StringDecoder.decode(""));
    }

    /**
     * @return 毫秒值
     */
    private long getLastBoostTime() {
        return MmkvStore.getLong(StringDecoder.decode(""));
    }

    /**
     * @return 毫秒值
     */
    private long getLastCleanTime() {
        return MmkvStore.getLong(StringDecoder.decode(""));
    }

    /**
     * 按模块展示自动通知
     */
    @Override
    public void showAutoNotification(Context context, String moduleName) {
        if (ContextChecker.isContextInvalid(context)) {
            DebugLog2.debug(TAG, StringDecoder.decode(""));
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (AppUtils.isAppForeground() && !DebugFlags.isDebug() && !DebugFlags.isDebug()) {
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (!DeviceStateChecker.isDeviceReady(context)) {
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (DeviceStateChecker.isDeviceLocked(context)) {
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (moduleName == null) {
            DailyNotifyData dailyNotifyData = NotifyThrottle.pickNotifyData();
            if (dailyNotifyData == null) {
                Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                return;
            }
            moduleName = dailyNotifyData.module;
        }

        String channelId = StringDecoder.decode("");
        RemoteViews remoteViews = new RemoteViews(Utils.getApp().getPackageName(), R.layout.notification_auto);
        remoteViews.setOnClickPendingIntent(R.id.container, null);

        String title, desc, clean;
        PendingIntent pendingIntent;
        int checkType = -1;
        int iconStandard = R.drawable.ic_notification_clean;

        if (moduleName.equals(StringDecoder.decode(""))) {
            checkType = 20;
            pendingIntent = PushIntentFactory.createPendingIntent32(context, StringDecoder.decode(""), 6603, AUTO_BATTERY_REQUEST_CODE);
            remoteViews.setImageViewResource(R.id.iv_icon, R.drawable.notification_auto_battery);
            remoteViews.setTextViewText(R.id.tv_title, StringDecoder.decode(""));
            remoteViews.setTextViewText(R.id.tv_desc, StringDecoder.decode(""));
            remoteViews.setTextViewText(R.id.tv_clean, StringDecoder.decode(""));
            remoteViews.setOnClickPendingIntent(R.id.container, pendingIntent);
            iconStandard = R.drawable.ic_notification_battery;
            title = StringDecoder.decode("");
            desc = StringDecoder.decode("");
            clean = StringDecoder.decode("");
        } else if (moduleName.equals(StringDecoder.decode(""))) {
            pendingIntent = PushIntentFactory.createPendingIntent22(context, StringDecoder.decode(""), 6603, AUTO_CPU_REQUEST_CODE);
            checkType = 40;
            remoteViews.setImageViewResource(R.id.iv_icon, R.drawable.notification_auto_cooler);
            remoteViews.setTextViewText(R.id.tv_title, StringDecoder.decode(""));
            remoteViews.setTextViewText(R.id.tv_desc, StringDecoder.decode(""));
            remoteViews.setTextViewText(R.id.tv_clean, StringDecoder.decode(""));
            remoteViews.setOnClickPendingIntent(R.id.container, pendingIntent);
            iconStandard = R.drawable.ic_notification_cpu;
            title = StringDecoder.decode("");
            desc = StringDecoder.decode("");
            clean = StringDecoder.decode("");
        } else if (moduleName.equals(StringDecoder.decode(""))) {
            pendingIntent = PushIntentFactory.createPendingIntent12(context, StringDecoder.decode(""), 6603, AUTO_BOOST_REQUEST_CODE);
            checkType = 10;
            remoteViews.setImageViewResource(R.id.iv_icon, R.drawable.notification_auto_boost);
            remoteViews.setTextViewText(R.id.tv_title, StringDecoder.decode(""));
            remoteViews.setTextViewText(R.id.tv_desc, StringDecoder.decode(""));
            remoteViews.setTextViewText(R.id.tv_clean, StringDecoder.decode(""));
            remoteViews.setOnClickPendingIntent(R.id.container, pendingIntent);
            iconStandard = R.drawable.ic_notification_boost_push;
            title = StringDecoder.decode("");
            desc = StringDecoder.decode("");
            clean = StringDecoder.decode("");
        } else if (moduleName.equals(StringDecoder.decode(""))) {
            // 清理模块需要先扫描垃圾，扫描完成后再展示
            final PendingIntent cleanIntent = PushIntentFactory.createPendingIntent2(context, StringDecoder.decode(""), 6603, AUTO_CLEAN_REQUEST_CODE);
            remoteViews.setImageViewResource(R.id.iv_icon, R.drawable.notification_auto_clean);
            remoteViews.setTextViewText(R.id.tv_title, StringDecoder.decode(""));
            remoteViews.setTextViewText(R.id.tv_desc, StringDecoder.decode(""));
            remoteViews.setTextViewText(R.id.tv_clean, StringDecoder.decode(""));
            remoteViews.setOnClickPendingIntent(R.id.container, cleanIntent);

            CleanEngine.Companion.scanJunk(context, (size, hasNext) -> {
                return showAutoModuleNotification(remoteViews, context, channelId, 6603, cleanIntent, 30, size, hasNext);
            }, null);
            return;
        } else {
            title = "";
            desc = "";
            clean = "";
            pendingIntent = null;
        }

        // 构造标准通知
        RemoteViews viewStandard = buildStandardRemoteViews(iconStandard, title, desc, clean, pendingIntent);
        postNotification(context, channelId, 6603, remoteViews, viewStandard);
        // 记录一下弹框时间，防止同时弹框
        recordAutoTime();

        DebugLog2.info(TAG, StringDecoder.decode(""));
        NotificationCheckActivity.startActivity(context, 6603, checkType, null);
    }

    /**
     * 记录一下弹框时间，防止同时弹框
     */
    private void recordAutoTime() {
        MmkvStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
    }

    private void recordBoostSceneTime() {
        MmkvStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
    }

    private void recordBatterySceneTime() {
        MmkvStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
    }

    private void recordCheckSceneTime() {
        MmkvStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
    }

    /**
     * 自动弹框通知栏消息处理
     */
    private VoidResult showAutoModuleNotification(RemoteViews remoteViews, Context context, String channelId, int notifyId, PendingIntent pendingIntent, int checkType, Long junkSize, Boolean junkFilterList) {
        String size;
        StringDecoder.decode("");

        if (junkSize < 100 * 1024 * 1024) {
            size = (new Random().nextInt(200) + 100f) + StringDecoder.decode("");
        } else {
            size = SizeFormatter.INSTANCE.format(junkSize);
        }

        // 描述
        SpanUtils spanUtils = SpanUtils.with(null)
                .append(StringDecoder.decode(""))
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .append(size)
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .append(StringDecoder.decode(""))
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")));
        CharSequence csTitle = spanUtils.create();

        remoteViews.setTextViewText(R.id.tv_desc, csTitle);

        // 构造标准通知
        RemoteViews viewStandard = buildStandardRemoteViews(R.drawable.ic_notification_clean, StringDecoder.decode(""), (StringDecoder.decode("") + size + StringDecoder.decode("")), StringDecoder.decode(""), pendingIntent);

        postNotification(context, channelId, notifyId, remoteViews, viewStandard);
        recordAutoTime();

        DebugLog2.info(TAG, StringDecoder.decode(""));
        NotificationCheckActivity.startActivity(context, notifyId, checkType, size);
        return null;
    }

    private void postNotification(Context context, String channelId, int notifyId, RemoteViews remoteViews, RemoteViews viewStandard) {
        if (RomUtils.isXiaomi()) {
            remoteViews.setInt(R.id.container, StringDecoder.decode(""), R.color.transparent);
        }

        NotificationCompat.Builder builder = NotificationFactory.createBuilder(context, channelId);
        builder.setCustomBigContentView(remoteViews);
        Notification notification = builder.build();

        // 小米 Android 10 上折叠态使用标准布局
        if (RomUtils.isXiaomi() && Build.VERSION.SDK_INT == 29) {
            notification.contentView = viewStandard;
            notification.bigContentView = remoteViews;
        } else {
            notification.contentView = remoteViews;
        }

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        notificationManagerCompat.notify(notifyId, notification);
    }

    /**
     * 满足间隔后直接打开检查页
     */
    @Override
    public void launchSceneCheck(Context context) {
        if (ContextChecker.isContextInvalid(context)) {
            DebugLog2.debug(TAG, StringDecoder.decode(""));
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (AppUtils.isAppForeground() && !DebugFlags.isDebug()) {
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (!DeviceStateChecker.isDeviceReady(context)) {
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (DeviceStateChecker.isDeviceLocked(context)) {
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        ConfigData.ConfigDTO config = ConfigRepository.getConfig(StringDecoder.decode(""));
        if (config == null) {
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            DebugLog2.debug(TAG, StringDecoder.decode(""));
            return;
        }

        DailyNotifyData notifyData = NotifyThrottle.parseNotifyData(MmkvStore.getString(StringDecoder.decode("")));
        notifyData.setModule(StringDecoder.decode(""));
        long startTime = System.currentTimeMillis();

        // 考虑弹出间隔（分钟）
        long interval = ConfigRepository.getIntervalMinutes() * 60 * 1000;

        if ((startTime - getLastBoostTime() < interval) || (startTime - getLastAutoCleanTime() < interval) ||
                (startTime - getLastAutoCpuTime() < interval)
        ) {
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            DebugLog2.debug(TAG, StringDecoder.decode("") + ConfigRepository.getIntervalMinutes() + StringDecoder.decode(""));
            return;
        }

        if (NotifyThrottle.isThrottled(config, notifyData, startTime)) {
            return;
        }

        StringDecoder.decode("");

        // 记录时间
        notifyData.setCount(notifyData.getCount() + 1);
        notifyData.setLast(startTime);
        MmkvStore.putString(StringDecoder.decode(""), JSON.toJSONString(notifyData));

        recordCheckSceneTime();
        DebugLog2.info(TAG, StringDecoder.decode(""));
        // 弹框显示
        NotificationCheckActivity.startActivity(context, 6604, 201);
    }

    private void recordCpuSceneTime() {
        MmkvStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
    }

    /**
     * @return 毫秒值
     */
    private long getLastAutoCpuTime() {
        return MmkvStore.getLong(StringDecoder.decode(""));
    }

    /**
     * 加速场景通知
     */
    @Override
    public void showBoostScene(Context context) {
        if (ContextChecker.isContextInvalid(context)) {
            DebugLog2.debug(TAG, StringDecoder.decode(""));
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (AppUtils.isAppForeground() && !DebugFlags.isDebug()) {
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (!DeviceStateChecker.isDeviceReady(context)) {
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (DeviceStateChecker.isDeviceLocked(context)) {
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        ConfigData.ConfigDTO config = ConfigRepository.getConfig(StringDecoder.decode(""));
        if (config == null) {
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            DebugLog2.debug(TAG, StringDecoder.decode(""));
            return;
        }

        DailyNotifyData notifyData = NotifyThrottle.parseNotifyData(MmkvStore.getString(StringDecoder.decode("")));
        notifyData.setModule(StringDecoder.decode(""));
        long startTime = System.currentTimeMillis();

        // 考虑弹出间隔（分钟）
        long interval = ConfigRepository.getIntervalMinutes() * 60 * 1000;

        if ((startTime - getLastCleanTime() < interval) || (startTime - getLastAutoCleanTime() < interval) ||
                (startTime - getLastAutoCpuTime() < interval)
        ) {
            DebugLog2.debug(TAG, StringDecoder.decode("") + ConfigRepository.getIntervalMinutes() + StringDecoder.decode(""));
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (NotifyThrottle.isThrottledByConfig(config, notifyData, startTime)) {
            return;
        }

        if (System.currentTimeMillis() - getLastBoostTime() < config.getInterval() * 60 * 1000) {
            DebugLog2.debug(TAG, StringDecoder.decode(""));
            return;
        }

        final String channelId = StringDecoder.decode("");
        final PendingIntent pendingIntent = PushIntentFactory.createPendingIntent12(context, StringDecoder.decode(""), 6602, SCENE_BOOST_REQUEST_CODE);

        RemoteViews remoteViews = new RemoteViews(Utils.getApp().getPackageName(), R.layout.notification_scene);
        remoteViews.setOnClickPendingIntent(R.id.tv_exit, createCleanPendingIntent(context, 6602));
        remoteViews.setOnClickPendingIntent(R.id.container, pendingIntent);

        remoteViews.setTextViewText(R.id.tv_title, StringDecoder.decode(""));
        remoteViews.setTextViewText(R.id.tv_clean, StringDecoder.decode(""));
        remoteViews.setTextViewText(R.id.tv_desc, StringDecoder.decode(""));
        remoteViews.setImageViewResource(R.id.iv_icon, R.drawable.notification_icon_boost);
        // 生成标准通知
        RemoteViews viewStandard = buildStandardRemoteViews(R.drawable.ic_notification_boost_push, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), pendingIntent);
        postNotification(context, channelId, 6602, remoteViews, viewStandard);

        // 记录时间
        notifyData.setCount(notifyData.getCount() + 1);
        notifyData.setLast(startTime);
        MmkvStore.putString(StringDecoder.decode(""), JSON.toJSONString(notifyData));

        DebugLog2.info(TAG, StringDecoder.decode(""));

        recordBoostSceneTime();
        NotificationCheckActivity.startActivity(context, 6602, 100);
    }

    /**
     * CPU 温度场景通知
     */
    @Override
    public void showCpuScene(Context context, float temperature) {
        if (ContextChecker.isContextInvalid(context)) {
            DebugLog2.debug(TAG, StringDecoder.decode(""));
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (AppUtils.isAppForeground() && !DebugFlags.isDebug()) {
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (!DeviceStateChecker.isDeviceReady(context)) {
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (DeviceStateChecker.isDeviceLocked(context)) {
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        ConfigData.ConfigDTO config = ConfigRepository.getConfig(StringDecoder.decode(""));
        if (config == null) {
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            DebugLog2.debug(TAG, StringDecoder.decode(""));
            return;
        }

        DailyNotifyData notifyData = NotifyThrottle.parseNotifyData(MmkvStore.getString(StringDecoder.decode("")));
        notifyData.setModule(StringDecoder.decode(""));
        long startTime = System.currentTimeMillis();

        // 考虑弹出间隔（分钟）
        long interval = ConfigRepository.getIntervalMinutes() * 60 * 1000;

        if ((startTime - getLastBoostTime() < interval) || (startTime - getLastCleanTime() < interval) ||
                (startTime - getLastAutoCpuTime() < interval)
        ) {
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            DebugLog2.debug(TAG, StringDecoder.decode("") + ConfigRepository.getIntervalMinutes() + StringDecoder.decode(""));
            return;
        }

        if (NotifyThrottle.isThrottled(config, notifyData, startTime)) {
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        final String channelId = StringDecoder.decode("");

        RemoteViews remoteViews = new RemoteViews(Utils.getApp().getPackageName(), R.layout.notification_scene);
        remoteViews.setOnClickPendingIntent(R.id.container, null);
        remoteViews.setOnClickPendingIntent(R.id.tv_exit, createCleanPendingIntent(context, 6605));

        // 温度保留一位小数，整数时去掉小数部分
        double doubleBigDecimal = new BigDecimal(temperature).setScale(1, RoundingMode.UP).doubleValue();
        String tempDesc = (Math.round(doubleBigDecimal) - doubleBigDecimal) == 0.0 ? String.valueOf((long) doubleBigDecimal) : String.valueOf(doubleBigDecimal);

        // 生成标准通知
        RemoteViews viewStandard = buildStandardRemoteViews(R.drawable.ic_notification_cpu, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), null);

        postNotification(context, channelId, 6605, remoteViews, viewStandard);

        // 记录时间
        notifyData.setCount(notifyData.getCount() + 1);
        notifyData.setLast(startTime);
        MmkvStore.putString(StringDecoder.decode(""), JSON.toJSONString(notifyData));

        recordCpuSceneTime();
        DebugLog2.info(TAG, StringDecoder.decode(""));
        NotificationCheckActivity.startActivity(context, 6605, 400, tempDesc);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void updatePermanentNotification(Context context, int state, Boolean open, Boolean remote, int channelId) {
        DebugLog2.debug(StringDecoder.decode("") + channelId);

        if (NotifyBlocker.isBlocked()) {
            DebugLog2.debug(TAG, StringDecoder.decode(""));
            return;
        }

        if (ContextChecker.isContextInvalid(context)) {
            DebugLog2.debug(TAG, StringDecoder.decode(""));
            return;
        }

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_view_permanent);

        remoteViews.setOnClickPendingIntent(R.id.ll_action_boost,
                PushIntentFactory.createPendingIntent12(context, StringDecoder.decode(""), 8800, BOOST_REQUEST_CODE));

        // 内部可用内存
        ActivityManager manager = (ActivityManager) Utils.getApp().getSystemService(StringDecoder.decode(""));
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);

        remoteViews.setViewVisibility(R.id.iv_red_boost, View.GONE); // 默认都不显示小红点
        remoteViews.setOnClickPendingIntent(R.id.ll_action_boost,
                PushIntentFactory.createPendingIntent12(context, StringDecoder.decode(""), 8800, BOOST_REQUEST_CODE));

        remoteViews.setViewVisibility(R.id.iv_red_clean, View.GONE); // 默认都不显示小红点
        remoteViews.setOnClickPendingIntent(R.id.ll_action_clean,
                PushIntentFactory.createPendingIntent2(context, StringDecoder.decode(""), 8800, CLEAN_REQUEST_CODE));

        remoteViews.setViewVisibility(R.id.iv_red_cpu, View.GONE); // 默认都不显示小红点
        remoteViews.setOnClickPendingIntent(R.id.ll_action_cpu,
                PushIntentFactory.createPendingIntent22(context, StringDecoder.decode(""), 8800, CPU_REQUEST_CODE));

        remoteViews.setViewVisibility(R.id.iv_red_battery, View.GONE); // 默认都不显示小红点
        remoteViews.setOnClickPendingIntent(R.id.ll_action_battery,
                PushIntentFactory.createPendingIntent32(context, StringDecoder.decode(""), 8800, BATTERY_REQUEST_CODE));

        // 未指定状态时沿用上一次的状态
        int startExamInt = state;
        if (open && (state == -1) && (lastState != -1)) {
            startExamInt = lastState;
        }

        lastState = startExamInt;
        if (open) {
            showRedBoost = false;
            showRedClean = false;
            showRedCpu = false;
            showRedBattery = false;

            if (startExamInt == 0) {
                showRedClean = true;
            } else if (startExamInt == 1) {
                showRedCpu = true;
            } else if (startExamInt == 2) {
                showRedBattery = true;
            } else if (startExamInt == 3) {
                showRedBoost = true;
            }
        } else {
            // 控制显示
            if (startExamInt == 0) {
                showRedClean = false;
            } else if (startExamInt == 1) {
                showRedCpu = false;
            } else if (startExamInt == 2) {
                showRedBattery = false;
            } else if (startExamInt == 3) {
                showRedBoost = false;
            }
        }

        if (showRedClean) {
            remoteViews.setViewVisibility(R.id.iv_red_clean, View.VISIBLE);
        }

        if (showRedCpu) {
            remoteViews.setViewVisibility(R.id.iv_red_cpu, View.VISIBLE);
        }

        if (showRedBattery) {
            remoteViews.setViewVisibility(R.id.iv_red_battery, View.VISIBLE);
        }

        if (showRedBoost) {
            remoteViews.setViewVisibility(R.id.iv_red_boost, View.VISIBLE);
        }

        if (RomUtils.isXiaomi()) {
            remoteViews.setInt(R.id.container, StringDecoder.decode(""), R.color.transparent);
        }

        final Notification notification = NotificationFactory.createNotification(context, StringDecoder.decode(""));

        notification.contentView = remoteViews;

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        notificationManagerCompat.notify(8800, notification);

        DebugLog2.info(TAG, StringDecoder.decode(""));

        if (!permanentShown) {
            Analytics.trackEvent(StringDecoder.decode(""), null);
            permanentShown = true;
        }
    }

    @Override
    public void runSceneTask() {
        if (sceneTask == null) {
            sceneTask = new SceneTaskRunner();
        }

        sceneTask.run();
    }

    /**
     * 电池场景通知
     */
    @Override
    public void showBatteryScene(Context context) {
        if (ContextChecker.isContextInvalid(context)) {
            DebugLog2.debug(TAG, StringDecoder.decode(""));
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (AppUtils.isAppForeground() && !DebugFlags.isDebug()) {
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (!DeviceStateChecker.isDeviceReady(context)) {
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (DeviceStateChecker.isDeviceLocked(context)) {
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        ConfigData.ConfigDTO config = ConfigRepository.getConfig(StringDecoder.decode(""));
        if (config == null) {
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            DebugLog2.debug(TAG, StringDecoder.decode(""));
            return;
        }

        DailyNotifyData notifyData = NotifyThrottle.parseNotifyData(MmkvStore.getString(StringDecoder.decode("")));
        notifyData.setModule(StringDecoder.decode(""));
        long startTime = System.currentTimeMillis();

        if (NotifyThrottle.checkSimpleThrottle(config, notifyData, startTime)) {
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        final String channelId = StringDecoder.decode("");
        final PendingIntent pendingIntent = PushIntentFactory.createPendingIntent32(context, StringDecoder.decode(""), 6601, SCENE_BATTERY_REQUEST_CODE);

        RemoteViews remoteViews = new RemoteViews(Utils.getApp().getPackageName(), R.layout.notification_scene);
        remoteViews.setOnClickPendingIntent(R.id.tv_exit, createCleanPendingIntent(context, 6601));
        remoteViews.setOnClickPendingIntent(R.id.container, pendingIntent);

        remoteViews.setTextViewText(R.id.tv_title, StringDecoder.decode(""));
        remoteViews.setTextViewText(R.id.tv_desc, StringDecoder.decode(""));
        remoteViews.setTextViewText(R.id.tv_clean, StringDecoder.decode(""));
        remoteViews.setImageViewResource(R.id.iv_icon, R.drawable.notification_icon_battery);

        // 生成标准通知
        RemoteViews viewStandard = buildStandardRemoteViews(R.drawable.ic_notification_battery, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), pendingIntent);
        postNotification(context, channelId, 6601, remoteViews, viewStandard);

        DebugLog2.info(TAG, StringDecoder.decode(""));

        // 记录时间
        notifyData.setCount(notifyData.getCount() + 1);
        notifyData.setLast(startTime);
        MmkvStore.putString(StringDecoder.decode(""), JSON.toJSONString(notifyData));

        recordBatterySceneTime();
        NotificationCheckActivity.startActivity(context, 6601, 200);
    }

    @Override
    public void release() {

    }

    @Override
    public void onWorkCode(String workCode) {

    }

    @Override
    public void prepare(Context context) {
        new ConfigFetcher(context).fetchConfig();
    }
}

/*
 * Coordinates app downloads started from an ad plan or silently. Each request stores a
 * MustangDownloadBean keyed by download URL. It then launches the app if installed, starts a
 * DownloadManager2 download if no file exists, or opens the installer for a file already
 * downloaded. One listener, registered with DownloadManager2 on the first request, gets lifecycle
 * callbacks by URL, looks up the bean, refreshes or cancels that task's progress notification and
 * reports ad statistics. The notification button sends a package-scoped broadcast that the
 * manager's own receiver turns into a pause or a retry. The bean map and the set of URLs wanting
 * notifications are shared state, both guarded by locking on the map.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.adsources.mustang.MustangDownloadBean;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AppDownloadManager {

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed manager.
     */
    private static volatile AppDownloadManager instance;

    /**
     * Set from getApplicationContext in the constructor, so the singleton does not keep the
     * caller's Activity or Service alive.
     */
    private final Context appContext;
    /**
     * Action put on the button intents by createPendingIntent and matched by the intent filter
     * built in registerReceivers.
     */
    private static final String downloadAction = StringDecoder.decode("");//通知栏按钮动作
    /**
     * Extra key under which createPendingIntent stores the download URL on the button intent.
     */
    private static final String extraKey = StringDecoder.decode("");//通知栏按钮

    /**
     * Set once registerReceivers has hooked up the install receiver, the download listener and the
     * broadcast receiver, so later requests skip that work.
     */
    private volatile boolean receiversRegistered;//是否注册了广播
    /**
     * 下载信息
     */
    private Set<String> notifyKeys = new HashSet<>();
    /**
     * Keyed by the download URL, the same key every listener callback receives. Entries come from
     * addTask and are removed only by removeTaskByPackage. The notifyKeys set above is guarded by
     * locking on this map.
     */
    private final Map<String, MustangDownloadBean> downloadBeans = new ConcurrentHashMap<>();
    /**
     * 下载状态监听
     */
    private DownloadListener4 downloadListener = new DownloadListener4() {
        /**
         * 下载成功
         * @param url
         */
        @Override
        public void onDownloadComplete(String url) {
            // The notification is cleared first, whether or not a bean exists for this URL.
            cancelNotification(url);

            MustangDownloadBean downloadBean = downloadBeans.get(url);
            if (downloadBean != null) {
                onAppOpened(StringDecoder.decode(""), downloadBean.getPackageName());
                //下载成功之后直接跳转安装界面
                File file = new File(DownloadManager2.getFilePath(downloadBean.getDownloadUrl()));
                // Statistics are reported only when a regular file exists at the path
                // DownloadManager2 derives from the bean's URL.
                if (appContext != null && file.exists() && file.isFile()) {
                    onInstallStarted(StringDecoder.decode(""), downloadBean.getPackageName());
                    AdPlanDto adPlanDto = downloadBean.getAdPlanDto();
                    if (adPlanDto != null) {
                        // On completion both the brief and the info report go out for the plan's
                        // statistics bean.
                        AdStatisticsReporter.reportAdBrief(adPlanDto.getStatisticsAdBean());
                        AdStatisticsReporter.reportAdInfo(adPlanDto.getStatisticsAdBean());
                    }
                }
            }
        }

        /**
         * 下载失败
         * @param url
         */
        @Override
        public void onDownloadFailed(String url) {
            // A failed download also removes its notification, so no stale progress bar stays
            // visible.
            cancelNotification(url);

            MustangDownloadBean downloadBean = downloadBeans.get(url);
            if (downloadBean != null) {
                onAppOpened(StringDecoder.decode(""), downloadBean.getPackageName());
            }
        }

        /**
         * 下载中
         * @param url
         */
        @Override
        public void onDownloadStarted(String url) {
            // Called before the bean lookup; showProgressNotification returns early for URLs that
            // did not ask for a notification.
            showProgressNotification(url);

            MustangDownloadBean downloadBean = downloadBeans.get(url);
            if (downloadBean != null) {
                onAppOpened(StringDecoder.decode(""), downloadBean.getPackageName());
                AdPlanDto adPlanDto = downloadBean.getAdPlanDto();
                if (adPlanDto != null) {
                    // Load statistics are sent when the download starts, and only for beans
                    // created from an ad plan.
                    AdStatisticsReporter.reportAdLoad(adPlanDto.getStatisticsAdBean());
                }
            }
        }

        @Override
        public void onDownloadProgress(String url, int status, long downloadSize) {
            // Holding the map lock keeps the read, compare and write of the bean's last update
            // time from interleaving between threads. showProgressNotification takes the same lock
            // again, which Java monitors allow.
            synchronized (downloadBeans) {
                MustangDownloadBean downloadBean = downloadBeans.get(url);
                long now = System.currentTimeMillis();
                // Limits redraws to one per second per URL. If the last update was at 10,000 ms, a
                // callback at 10,800 ms is skipped, and one at 11,001 ms redraws and stores the
                // new time.
                if ((downloadBean != null) && ((now - downloadBean.getLastUpdateTime())) > 1000) {
                    showProgressNotification(url);
                    downloadBean.setLastUpdateTime(System.currentTimeMillis());
                }
            }

        }

        /**
         * 下载暂停
         * @param url
         */
        @Override
        public void onDownloadPaused(String url) {
            // Redraws so the button and state text follow the paused status.
            showProgressNotification(url);

            MustangDownloadBean downloadBean = downloadBeans.get(url);
            if (downloadBean != null) {
                onAppOpened(StringDecoder.decode(""), downloadBean.getPackageName());
            }
        }
    };
    /**
     * Captured once at construction and used as every notification's timestamp, so refreshes keep
     * one fixed time.
     */
    private long startTime = System.currentTimeMillis();
    /**
     * 广播接收
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // Broadcasts with no intent or no action are dropped after PushAutoTrackHelper has
            // seen them.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();
            if (action.equals(StringDecoder.decode(""))) {
                String downloadSource = intent.getStringExtra(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(downloadSource)) {
                    // Status -2 makes the button restart the URL through startSilentDownload. Any
                    // other status pauses it. The retry passes null names, but addTask keeps the
                    // bean already stored for a known URL.
                    if (DownloadManager2.getDownloadStatus(downloadSource) == -2) {
                        //重试下载
                        startSilentDownload(downloadSource, null, null);
                    } else {
                        //暂停下载
                        DownloadManager2.getInstance(context).pause(downloadSource);
                        // Redrawn after pausing so the button text reflects the new status.
                        showProgressNotification(downloadSource);
                    }
                }
            }
        }
    };

    /**
     * Private; instances are made only through getInstance.
     */
    private AppDownloadManager(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * 点击按钮事件
     * @param downloadUrl
     * @param appName
     * @param packageName
     * @param needNotify
     * @param adPlanDto
     */
    private void startDownloadOrInstall(String downloadUrl, String appName, String packageName, boolean needNotify,
                                        AdPlanDto adPlanDto) {
        LogUtils.logi(null, StringDecoder.decode("") + packageName + StringDecoder.decode("") + downloadUrl);

        // The bean is recorded and the listener registered before any download starts, so the
        // first callbacks already find the bean and, if requested, its notify key.
        addTask(downloadUrl, appName, packageName, needNotify, adPlanDto);
        registerReceivers();
        // There are three outcomes. An installed package is launched. A missing file is
        // downloaded, with a toast. An existing file is handed to the installer.
        if (AppUtils.isAppInstall(appContext, packageName)) {
            //如果已经安装，启动应用
            AppUtils.launchApp(appContext, packageName);
            onAppOpened(StringDecoder.decode(""), packageName);
        } else if (!DownloadManager2.fileExists(downloadUrl)) {
            //如果未安装，开始下载
            DownloadManager2.getInstance(appContext).download(downloadUrl, appName, false);
            ToastUtils.makeText(appContext, StringDecoder.decode(""),
                    Toast.LENGTH_SHORT).show();
        } else {
            //如果未安装，但是下载过了安装包，直接安装
            File file = new File(DownloadManager2.getFilePath(downloadUrl));
            // The installer is opened for the file already on disk; only the info statistics are
            // reported on this path.
            AppUtils.gotoInstall(appContext, file);
            onInstallStarted(StringDecoder.decode(""), packageName);
            if (adPlanDto != null) {
                AdStatisticsReporter.reportAdInfo(adPlanDto.getStatisticsAdBean());
            }
        }
    }

    /**
     *  发送暂停、继续 下载广播
     * @param url
     * @return
     */
    private PendingIntent createPendingIntent(String url) {
        Intent intent = new Intent();
        intent.putExtra(extraKey, url);
        intent.setAction(downloadAction);
        // The package limits delivery to this app. The category must match the one
        // registerReceivers adds to the receiver's filter.
        intent.addCategory(appContext.getPackageName());
        intent.setPackage(appContext.getPackageName());
        // The request code is the task id shifted right by two, e.g. task id 13 gives 3. With
        // FLAG_UPDATE_CURRENT, an existing PendingIntent under that code takes this intent's
        // extras.
        int taskId = DownloadManager2.getTaskId(url) >> 2;
        // PushAutoTrackHelper is notified before and after the PendingIntent is created, with the
        // same arguments.
        PushAutoTrackHelper.hookIntentGetBroadcast(appContext, taskId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent broadcast = PendingIntent.getBroadcast(appContext, taskId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(broadcast, appContext, taskId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return broadcast;
    }

    private void cancelNotification(String url) {
        try {
            // Uses the same task id that showProgressNotification posts under, so this removes
            // that notification.
            int taskId = DownloadManager2.getTaskId(url);
            NotificationManager nm = (NotificationManager) appContext.getSystemService(StringDecoder.decode(""));
            nm.cancel(taskId);
        } catch (Exception e) {
            // Any exception is printed and swallowed, so the listener callback goes on to its
            // statistics.
            e.printStackTrace();
        }

    }

    public static AppDownloadManager getInstance(Context context) {
        // The unlocked check skips the lock once the instance exists. The check inside the lock
        // stops two racing threads from both constructing. Later calls ignore their context
        // argument.
        if (null == instance) {
            synchronized (AppDownloadManager.class) {
                if (null == instance) {
                    instance = new AppDownloadManager(context);
                }
            }
        }
        return instance;
    }

    private void registerReceivers() {
        if (!receiversRegistered) {
            SceneAdSdk.registerInstallReceiver();
            //app 下载全生命周期监听
            DownloadManager2.getInstance(appContext).addListener(downloadListener);
            //下载通知栏点击事件监听
            IntentFilter downloadIntentFilter = new IntentFilter();
            downloadIntentFilter.addAction(downloadAction);
            downloadIntentFilter.addCategory(appContext.getPackageName());
            // From this SDK level the receiver is registered as not exported, so only broadcasts
            // from this app reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                appContext.registerReceiver(actionReceiver, downloadIntentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                appContext.registerReceiver(actionReceiver, downloadIntentFilter);
            }
            // Set only after all three registrations have run.
            receiversRegistered = true;
        }
    }

    public void onInstallStarted(String appName, String packageName) {

    }

    public void onAppOpened(String appName, String packageName) {

    }

    /**
     * 展示下载通知栏进度
     * @param url
     */
    private void showProgressNotification(String url) {
        synchronized (downloadBeans) {
            // Only URLs added with needNotify true get a notification, so silent downloads and
            // retries never show one.
            if (!notifyKeys.contains(url)) {
                return;
            }

            MustangDownloadBean downloadBean = downloadBeans.get(url);
            if (null == downloadBean) {
                return;
            }

            try {
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(appContext,
                        StringDecoder.decode(""));
                RemoteViews remoteViews = new RemoteViews(appContext.getPackageName(),
                        R.layout.sceneadsdk_zhike_download_notification_layout);

                // setAutoCancel is called twice and the later true wins, so tapping dismisses the
                // notification. setOngoing(false) lets the user swipe it away.
                notificationBuilder.setAutoCancel(false).setCustomContentView(remoteViews).setWhen(startTime).setOngoing(false).
                        setAutoCancel(true).setChannelId(StringDecoder.decode("")).setSmallIcon(android.R.drawable.stat_sys_download);
                remoteViews.setTextViewText(R.id.download_name, downloadBean.getAppName());
                long totalBytes = DownloadManager2.getTotalBytes(url);
                long downloadedBytes = DownloadManager2.getDownloadedBytes(url);
                // Shows the downloaded and total sizes, each formatted by FileSizeFormatter.
                remoteViews.setTextViewText(R.id.download_size_info, String.format(StringDecoder.decode(""),
                        FileSizeFormatter.format(downloadedBytes,
                                1),
                        FileSizeFormatter.format(totalBytes, 1)));
                int progress = DownloadManager2.getProgress(url);
                // The bar has a fixed maximum of 100 and is determinate, so getProgress fills it
                // on a 0 to 100 scale.
                remoteViews.setProgressBar(R.id.download_notification_progressbar, 100, progress, false);

                String statusContent = StringDecoder.decode("");
                String statusDescription = StringDecoder.decode("");
                // Status -2 swaps in the other button and state text, matching the same -2 check
                // in actionReceiver that picks retry over pause.
                if (DownloadManager2.getDownloadStatus(url) == -2) {
                    statusContent = StringDecoder.decode("");
                    statusDescription = StringDecoder.decode("");
                }
                remoteViews.setTextViewText(R.id.download_state, statusDescription);
                remoteViews.setTextViewText(R.id.pause_btn, statusContent);
                // The button's PendingIntent carries this URL back to actionReceiver.
                remoteViews.setOnClickPendingIntent(R.id.pause_btn, createPendingIntent(url));

                Notification notification = notificationBuilder.build();
                NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(StringDecoder.decode(""));
                // Notification channels are required from Android O. Creating a channel with an id
                // that already exists does not add a second one, so repeating this on every redraw
                // is harmless.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(StringDecoder.decode(""), StringDecoder.decode(""), NotificationManager.IMPORTANCE_LOW);
                    channel.enableVibration(false);
                    notificationManager.createNotificationChannel(channel);
                }
                int id = DownloadManager2.getTaskId(url);
                // Posting under the task id replaces the previous notification for this URL
                // instead of stacking a new one.
                notificationManager.notify(id, notification);
                PushAutoTrackHelper.onNotify(notificationManager, id, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 缓存此次下载信息
     * @param downloadUrl
     * @param appName
     * @param packageName
     * @param needNotify
     * @param adPlanDto
     */
    private void addTask(String downloadUrl, String appName, String packageName, boolean needNotify,
                         AdPlanDto adPlanDto) {
        synchronized (downloadBeans) {
            // For a URL already stored, the first bean is kept, this call's needNotify is ignored,
            // and the package is not passed to InstallMonitor again.
            if (downloadBeans.containsKey(downloadUrl)) {
                return;
            }

            downloadBeans.put(downloadUrl, new MustangDownloadBean(downloadUrl, appName, packageName,
                    adPlanDto));
            if (needNotify) {
                notifyKeys.add(downloadUrl);
            }
        }
        // Runs outside the lock and only for a newly added URL.
        InstallMonitor.getInstance().addPackage(packageName);
    }

    /**
     * 点击下载
     * @param adPlanDto
     */
    public void startDownload(AdPlanDto adPlanDto) {
        // A null plan or a plan without CommonAdDownloadInfo throws NullPointerException here.
        CommonAdDownloadInfo commonAdDownloadInfo = adPlanDto.getCommonAdDownloadInfo();
        startDownloadOrInstall(commonAdDownloadInfo.getDownloadUrl(), commonAdDownloadInfo.getAppName(),
                commonAdDownloadInfo.getPackageName(), commonAdDownloadInfo.isNeedNotify(), adPlanDto);
    }

    /**
     * 静默下载
     * @param downloadUrl
     * @param packageName
     * @param appName
     */
    public void startSilentDownload(String downloadUrl, String packageName, String appName) {
        //静默下载不需要通知
        startDownloadOrInstall(downloadUrl, appName, packageName, false, null);
    }

    /**
     * 移除该包名对应的下载任务
     * return true表示找到并移除了任务，否则返回false
     */
    public boolean removeTaskByPackage(String packageName) {
        // Removing keys while iterating is allowed because ConcurrentHashMap iterators are weakly
        // consistent and never throw ConcurrentModificationException.
        for (String key : downloadBeans.keySet()) {
            MustangDownloadBean downloadBean = downloadBeans.get(key);
            // packageName must be non-null; beans whose package is null never match.
            if (downloadBean != null && packageName.equals(downloadBean.getPackageName())) {
                AdPlanDto adPlanDto = downloadBean.getAdPlanDto();
                if (adPlanDto != null) {
                    AdStatisticsReporter.reportAdDisplay(adPlanDto.getStatisticsAdBean());
                }
                downloadBeans.remove(key);
                // Returns on the first match, so only one task is removed even if several URLs
                // share the package.
                return true;
            }
        }
        onInstallStarted(StringDecoder.decode(""), packageName);
        return false;
    }

}

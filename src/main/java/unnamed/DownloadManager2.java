/*
 * Runs a process-wide singleton over a download engine that starts, pauses, cancels and queries
 * downloads by URL alone. Each URL maps to a fixed file path, and the task id comes from URL and
 * path, so every query and control call finds the same task again. Downloads started by download
 * share one lazily made callback. Under the lock, it passes each event to the registered listeners
 * on the UI thread and posts or removes a progress notification for URLs marked visible; a
 * completed download also opens the install screen. downloadWithListener only logs and reports
 * failure to its own caller.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.IConstants;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载管理器，封装downloader
 */
public class DownloadManager2 {

    /**
     * Passed to the engine only in the service-bind callback below.
     */
    private static final int MAX_RUNNING_TASKS = 5;
    private static final int BUFFER_SIZE = 100;
    private static final int MAX_TASK_COUNT = 100;


    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile DownloadManager2 instance;
    private Context context;
    /**
     * 支持同时监听多个下载进度
     */
    private List<DownloadListener4> listeners;
    /**
     * URLs whose downloads should show a notification. The callbacks check this list before
     * posting or cancelling one. Entries are only added here, so later events for a URL keep
     * updating its notification.
     */
    private ArrayList<String> downloadingUrls;
    /**
     * 用于保证listeners和downloadingUrls能被线程安全访问
     */
    private final byte[] lock = new byte[0];
    /**
     * Used as the "when" time of every posted notification.
     */
    private final long startTime;


    /**
     * Created on the first download call and then shared by every task started through download.
     */
    private DownloadCallback2 downloadCallback;
    /**
     * Cached by getAppIcon so the icon is not rebuilt for every progress notification.
     */
    private Bitmap appIconBitmap;

    public static final String TAG = "";

    private DownloadManager2(Context context) {
        downloadingUrls = new ArrayList<>();
        // Keeps the application context, so the singleton does not hold on to a shorter-lived
        // context such as an activity.
        this.context = context.getApplicationContext();
        DownloadBuilder.setup(this.context);

        DownloadBuilder.setMaxTaskCount(MAX_TASK_COUNT);
        DownloadBuilder.setBufferSize(BUFFER_SIZE);
        // The running-task limit is set only once the service has connected. If the service is
        // already connected, this constructor does not set it.
        if (!DownloadBuilder.getInstance().isServiceConnected()) {
            DownloadBuilder.getInstance().bindService(new Runnable() {
                @Override
                public void run() {
                    DownloadBuilder.getInstance().setMaxRunningTasks(MAX_RUNNING_TASKS);
                }
            });
        }
        this.startTime = SystemClock.currentThreadTimeMillis();
        SceneAdSdk.registerInstallReceiver();
    }

    /**
     * The context is used only by the first call that creates the instance; later calls ignore
     * their argument.
     */
    public static DownloadManager2 getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2(context);
                }
            }
        }
        return instance;
    }

    /**
     * Force re-download restarts the task even if the target file already exists. The URL is added
     * on each visible call, so it may appear more than once; the callbacks only test contains, so
     * that does no harm.
     */
    public void download(String url, String name, boolean visibleInDownloadsUi) {
        ensureCallback();
        DownloadBuilder.getInstance().create(url)
                .setPath(getFilePath(url))
                .setName(name)
                .setForceReDownload(true)
                .setListener(downloadCallback)
                .start();

        //只有visibleInDownloadsUi=true时候才在notification显示
        if (visibleInDownloadsUi) {
            synchronized (lock) {
                downloadingUrls.add(url);
            }
        }
    }

    public static long getDownloadedBytes(String url) {
        // The id comes from getTaskId, so the same URL always asks the engine about the same task.
        return DownloadBuilder.getInstance().getDownloadedBytes(getTaskId(url));
    }

    /**
     * 下载文件总长度
     */
    public static long getTotalBytes(String url) {
        return DownloadBuilder.getInstance().getTotalBytes(getTaskId(url));
    }

    /**
     * 获取进度
     */
    public static int getProgress(String url) {
        int present = 0;
        long downloadedBytes = DownloadBuilder.getInstance().getDownloadedBytes(getTaskId(url));
        long totalBytes = DownloadBuilder.getInstance().getTotalBytes(getTaskId(url));
        if (totalBytes > 0 && downloadedBytes > 0) {
            // Multiplying before dividing keeps whole-percent accuracy: 2500 of 10000 bytes gives
            // 100*2500/10000 = 25. The result is 0 while either count is still 0 or unknown.
            present = (int) (100 * downloadedBytes / totalBytes);
        }
        return present;
    }

    /**
     * 是否正在下载
     */
    public static boolean isInProgress(String url) {
        int status = getDownloadStatus(url);
        // Treats four of the engine's status codes as "in progress"; any other code gives false.
        return status == 1
                || status == 6
                || status == 2
                || status == 3;
    }

    /**
     * 获取当前下载状态
     */
    public static int getDownloadStatus(String url) {
        return DownloadBuilder.getInstance().getStatus(getTaskId(url), getFilePath(url));
    }

    /**
     * 文件是否已下载
     */
    public static boolean fileExists(String url) {
        // Only checks for the file at the derived path, so a partly written file also counts as
        // present.
        return new File(getFilePath(url)).exists();
    }

    public static String getFilePath(String url) {
        // TextUtils.isEmpty covers both null and "", and both give an empty path.
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        String name = "";
        String[] splits = url.split(StringDecoder.decode(""));
        // A suffix is built from the last piece only when the split yields more than one piece;
        // otherwise the name ends with the encoded URL alone.
        if (splits.length > 1) {
            name = StringDecoder.decode("") + splits[splits.length - 1];
        }
        name.length();
        // The encoded URL makes the file name depend on the whole URL, so two URLs with the same
        // last piece still get different files.
        String filePath = IConstants.Path.DOWNLOAD_PATH + File.separator + EncodeUtils.encode(url) + name;
        return filePath;
    }

    public static int getTaskId(String url) {
        // Both inputs come from the URL, so one URL always yields one id; pause, cancel3 and the
        // status queries all rely on that to find the task.
        return DownloadIdUtils.generateId(url, getFilePath(url));
    }

    /**
     * 根据url取消下载
     */
    public void cancel3(String url) {
        // An empty or null URL is ignored instead of being mapped to a task id.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DownloadBuilder.getInstance().cancel(getTaskId(url));
    }

    /**
     * 根据url暂停下载
     */
    public void pause(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DownloadBuilder.getInstance().pause(getTaskId(url));
    }


    private void ensureCallback() {
        if (downloadCallback == null) {
            downloadCallback = new DownloadCallback2() {
                @Override
                public void onDownloadFailed(final DownloadTask2 task, Throwable e) {
                    // Each handler holds the lock while it reads listeners and downloadingUrls, so
                    // addListener and removeListener cannot change the list in mid-loop. The
                    // listener calls themselves run later on the UI thread.
                    synchronized (lock) {
                        if (listeners != null) {
                            //通知下载失败
                            for (final DownloadListener4 listener : listeners) {
                                ThreadUtils.runInUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Each runnable captures its own final listener and task,
                                        // so it still reaches that listener even if the listener
                                        // is removed before the runnable runs.
                                        listener.onDownloadFailed(task.getUrl());
                                    }
                                });
                            }
                        }
                        if (downloadingUrls.contains(task.getUrl())) {
                            // A failed download removes its notification instead of leaving a
                            // stale progress bar.
                            cancelNotification(task);
                        }
                    }
                }

                @Override
                public void onDownloadPaused(final DownloadTask2 task, int completedBlocks, int totalBlocks) {
                    synchronized (lock) {
                        if (listeners != null) {
                            //通知下载暂停
                            for (final DownloadListener4 listener : listeners) {
                                ThreadUtils.runInUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onDownloadPaused(task.getUrl());
                                    }
                                });
                            }
                        }
                        if (downloadingUrls.contains(task.getUrl())) {
                            // A paused download keeps its notification, which is refreshed to show
                            // the current bytes.
                            postNotification(task);
                        }
                    }

                }

                @Override
                public void onDownloadProgress(final DownloadTask2 task, int completedBlocks, int totalBlocks) {
                    synchronized (lock) {
                        if (listeners != null) {
                            //通知下载进度
                            for (final DownloadListener4 listener : listeners) {
                                // The percent is recomputed inside the loop for every listener,
                                // with the same truncating formula as getProgress: 512 of 2048
                                // bytes gives 25.
                                long totalByte = task.getTotalBytes();
                                long downloadedByte = task.getDownloadedBytes();
                                long presentFloat = 0;
                                if (totalByte > 0 && downloadedByte > 0) {
                                    presentFloat = downloadedByte * 100 / totalByte;
                                }
                                // Copied to a final int so the UI-thread runnable can capture it.
                                final int present = (int) presentFloat;

                                ThreadUtils.runInUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onDownloadProgress(task.getUrl(), present, task.getSpeed());
                                    }
                                });
                            }
                        }
                        if (downloadingUrls.contains(task.getUrl())) {
                            postNotification(task);
                        }
                    }
                }

                @Override
                public void onDownloadCancelled(DownloadTask2 task) {

                }

                @Override
                public void onDownloadCompleted(final DownloadTask2 task) {
                    synchronized (lock) {
                        if (listeners != null) {
                            //通知下载完成
                            for (final DownloadListener4 listener : listeners) {
                                ThreadUtils.runInUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onDownloadComplete(task.getUrl());
                                    }
                                });
                            }
                        }
                        if (downloadingUrls.contains(task.getUrl())) {
                            cancelNotification(task);
                        }
                        //启动安装界面
                        AppUtils.gotoInstall(context, new File(task.getTargetFilePath()));
                    }
                }

                @Override
                public void onDownloadStarted(final DownloadTask2 task, int completedBlocks, int totalBlocks) {
                    synchronized (lock) {
                        if (listeners != null) {
                            //通知下载开始
                            for (final DownloadListener4 listener : listeners) {
                                ThreadUtils.runInUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onDownloadStarted(task.getUrl());
                                    }
                                });
                            }
                        }
                        if (downloadingUrls.contains(task.getUrl())) {
                            // The start event posts the first notification for a visible URL;
                            // later progress events update the same one.
                            postNotification(task);
                        }
                    }
                }
            };
        }
    }

    /**
     * The task id is used as the notification id, so each post for a task replaces its previous
     * notification and cancelNotification removes it. Any exception is caught and printed, so a
     * notification failure does not break the callback that called it.
     */
    private void postNotification(DownloadTask2 task) {
        try {
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, StringDecoder.decode(""));
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.sceneadsdk_download_notification_layout);
            notificationBuilder.setAutoCancel(false)
                    .setCustomContentView(remoteViews)
                    .setWhen(startTime)
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setChannelId(StringDecoder.decode(""))
                    .setSmallIcon(android.R.drawable.stat_sys_download);

            // 速度只在状态为3时显示
            int speed = 0;
            if (task.getStatus() == 3) {
                speed = task.getSpeed();
            }

            long totalByte = task.getTotalBytes();
            long downloadedByte = task.getDownloadedBytes();
            // Same truncating percent as getProgress; the progress bar below uses 100 as its
            // maximum to match.
            int present = 0;
            if (totalByte > 0 && downloadedByte > 0) {
                present = (int) (100 * downloadedByte / totalByte);
            }

            remoteViews.setTextViewText(R.id.sceneadsdk_download_notification_title, String.format(context.getResources().getString(R.string.sceneadsdk_download_notification_title), task.getTag()));
            remoteViews.setImageViewBitmap(R.id.sceneadsdk_download_notification_app_icon, getAppIcon());
            remoteViews.setTextViewText(R.id.sceneadsdk_download_notification_speed, String.format(StringDecoder.decode(""), FileUtils.formatFileSize(speed * 1024)));
            remoteViews.setProgressBar(R.id.sceneadsdk_download_notification_progressbar, 100, present, false);
            remoteViews.setTextViewText(R.id.sceneadsdk_download_notification_progress, String.format(StringDecoder.decode(""), FileUtils.formatFileSize(downloadedByte), FileUtils.formatFileSize(totalByte)));

            Notification notification = notificationBuilder.build();

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(""));

            // On Android O and later a notification needs a channel. The channel is created before
            // notify, and creating one that already exists has no effect, so doing it on every
            // post is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        NotificationManager.IMPORTANCE_LOW
                );
                notificationChannel.enableVibration(false);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            int id=task.getId();
            notificationManager.notify(id, notification);
            PushAutoTrackHelper.onNotify(notificationManager,id,notification);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void cancelNotification(DownloadTask2 task) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(""));
            // Uses the same task id that postNotification used, so only that task's notification
            // is removed.
            notificationManager.cancel(task.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized because callbacks for different tasks may ask for the icon at the same time.
     */
    private synchronized Bitmap getAppIcon() {
        // A recycled bitmap can no longer be drawn, so it is rebuilt. If no drawable is found, the
        // field is left as it was.
        if (appIconBitmap == null || appIconBitmap.isRecycled()) {
            Drawable drawable = AppUtils.getAppIcon(context, context.getPackageName());
            if (drawable instanceof BitmapDrawable) {
                appIconBitmap = ((BitmapDrawable) drawable).getBitmap();
            } else if (drawable != null) {
                // Intrinsic sizes can be -1 for drawables without a fixed size, so each side is at
                // least 1 pixel; for example, a -1 by 48 drawable gives a 1 by 48 bitmap.
                appIconBitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1), Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(appIconBitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }
        }
        return appIconBitmap;
    }

    /**
     * Skips ensureCallback and downloadingUrls, so these downloads post no notification, reach no
     * registered DownloadListener4 and do not open the install screen. The caller's callback is
     * attached with addListener, and failure is also sent to its onFailed.
     */
    public void downloadWithListener(String url, String name, final DownloadTask2.DownloadTaskCallback downloadTaskCallback) {
        DownloadBuilder.getInstance().create(url)
                .setPath(getFilePath(url))
                .setName(name)
                .addHeader(StringDecoder.decode(""), StringDecoder.decode(""))
                .setForceReDownload(true)
                .setRetryTimes(3)
                .setRetryInterval(1000)
                .addListener(downloadTaskCallback)
                .setListener(new DownloadListener() {
                    @Override
                    public void onDownloadCompleted(DownloadTask2 task) {
                        LogUtils.logi(TAG, StringDecoder.decode("") + task.getTag() + StringDecoder.decode(""));
                    }

                    @Override
                    public void onDownloadPaused(DownloadTask2 task, int completed, int totalLength) {
                        LogUtils.logi(TAG, StringDecoder.decode("") + task.getTag() + StringDecoder.decode(""));
                    }

                    @Override
                    public void onError(DownloadTask2 task, Throwable e, int retryCount, int retryDelay) {
                        LogUtils.logw(TAG, StringDecoder.decode("") + task.getTag() + StringDecoder.decode("") + retryCount + StringDecoder.decode("") + Thread.currentThread());

                        // With three retries set above, the task gets a true extra under key 999
                        // when retryCount reaches 3.
                        if (retryCount == 3) {
                            task.putExtra(999, true);
                        }

                    }

                    @Override
                    public void onDownloadProgress(DownloadTask2 task, int completed, int totalLength) {
                        LogUtils.logi(TAG, StringDecoder.decode("") + task.getTag() + StringDecoder.decode("") + totalLength + StringDecoder.decode("") + completed);
                    }

                    @Override
                    public void onDownloadCancelled(DownloadTask2 task) {
                        LogUtils.logi(TAG, StringDecoder.decode("") + task.getTag() + StringDecoder.decode(""));
                    }

                    @Override
                    public void onDownloadFailed(DownloadTask2 task, Throwable e) {
                        LogUtils.loge(TAG, StringDecoder.decode("") + task.getTag() + StringDecoder.decode("") + e.getMessage());
                        LogUtils.logw(TAG, StringDecoder.decode("") + task.getTag() + StringDecoder.decode(""));

                        downloadTaskCallback.onFailed(task);
                    }
                })//自定义下载监听
                .start();
    }

    /**
     * The list is created on first use. A listener already present, by equals, is not added again,
     * so it is never notified twice for one event.
     */
    public void addListener(DownloadListener4 listener) {
        synchronized (lock) {
            if (listeners == null) {
                listeners = new ArrayList<>();
            }
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(DownloadListener4 listener) {
        synchronized (lock) {
            // Removing a listener that was never added, or before any was added, does nothing.
            if (listeners != null) {
                listeners.remove(listener);
            }
        }
    }
}

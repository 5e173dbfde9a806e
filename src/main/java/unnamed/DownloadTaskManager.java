/*
 * Static coordinator for file downloads saved under a subdirectory of the application cache.
 * download creates a DownloadTask2 through DownloadBuilder, records it in activeTasks, configures
 * the path, three threads, a 1000 ms progress interval and logging listeners, then starts it.
 * pauseAll pauses the running tasks, saves each one's URL, file name and first listener (held
 * weakly) as a PendingDownload, and empties activeTasks. resumeAll replays every saved entry
 * through download and empties the pending list. The three are synchronized on the class, so the
 * two shared lists are never changed by more than one of them at a time.
 */
package unnamed;

import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DownloadTaskManager {

    private static final String TAG = StringDecoder.decode("");

    /**
     * Subdirectory name appended under the app cache directory by getDownloadDir.
     */
    private static final String CACHE_DIR_NAME = StringDecoder.decode("");

    /**
     * Holds every task started by download, finished or not, until pauseAll clears it. Only
     * touched inside class-synchronized methods.
     */
    private static final List<DownloadTask2> activeTasks = new ArrayList<>();

    /**
     * Filled by pauseAll and drained by resumeAll.
     */
    private static final List<PendingDownload> pausedTasks = new ArrayList<>();

    /**
     * The path comes from SceneAdSdk's application cache dir, so the SDK application must be
     * available before the first call. The task's name is set to the URL, and an existing file is
     * not re-downloaded because force re-download is false.
     */
    public synchronized static void download(String url, String fileName, final DownloadTask2.DownloadTaskCallback callback) {
        DownloadTask2 task = DownloadBuilder.getInstance().create(url);
        activeTasks.add(task);

        task.setPath(getDownloadPath(fileName))
                .setName(url)
                .setForceReDownload(false)
                .setThreadCount(3)
                .setProgressInterval(1000)
                .setOnComplete(t -> {
                    // The callback is optional. onTaskFinished fires both on completion and from
                    // onDownloadFailed, so the receiver must inspect the task to tell success from
                    // failure.
                    if (callback != null)
                        callback.onTaskFinished(t);
                })
                .setListener(new DownloadListener() {
                    @Override
                    public void onDownloadStarted(DownloadTask2 downloadTask, int soFarBytes, int totalBytes) {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + downloadTask.getTag() + StringDecoder.decode(""));
                    }

                    @Override
                    public void onDownloadPaused(DownloadTask2 downloadTask, int totalProgress, int currentProgress) {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + downloadTask.getTag() + StringDecoder.decode(""));
                    }

                    @Override
                    public void onDownloadProgress(DownloadTask2 downloadTask, int totalProgress, int currentProgress) {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + downloadTask.getTag() + StringDecoder.decode("") + currentProgress + StringDecoder.decode("") + totalProgress);
                    }

                    @Override
                    public void onDownloadCompleted(DownloadTask2 downloadTask) {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + downloadTask.getTag() + StringDecoder.decode(""));
                    }

                    @Override
                    public void onDownloadFailed(DownloadTask2 downloadTask, Throwable e) {
                        LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + downloadTask.getTag() + StringDecoder.decode("") + e.getMessage());
                        LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + downloadTask.getTag() + StringDecoder.decode(""));

                        if (callback != null)
                            callback.onTaskFinished(downloadTask);
                    }

                    @Override
                    public void onError(DownloadTask2 downloadTask, Throwable e, int code, int attempt) {
                        // Per-attempt errors are only logged with their code and thread. The
                        // callback fires only on completion or final failure.
                        LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + downloadTask.getTag() + StringDecoder.decode("") + code + StringDecoder.decode("") + Thread.currentThread());
                    }
                });
        task.start();
    }

    public static String getDownloadDir() {
        // For example, a cache dir of /cache gives /cache, then the separator, then
        // CACHE_DIR_NAME.
        return getAppCacheDir() + File.separator + CACHE_DIR_NAME;
    }

    public static String getDownloadPath(String fileName) {
        return getDownloadDir() + File.separator + fileName;
    }

    public static String getAppCacheDir() {
        return SceneAdSdk.getApplication().getCacheDir().getAbsolutePath();
    }

    public static String getFileNameForUrl(String url) {
        // Null or empty URLs have no file name and return null.
        if (TextUtils.isEmpty(url)) return null;
        // The suffix runs from the last occurrence of the decoded marker to the end. The encoded
        // form of the whole URL is prepended, so the name is derived only from the URL.
        String urlSuffix = url.substring(url.lastIndexOf(StringDecoder.decode("")));
        return EncodeUtils.encode(url) + urlSuffix;
    }

    public static String getDownloadPathForUrl(String url) {
        return getDownloadPath(getFileNameForUrl(url));
    }

    /**
     * Only running tasks are saved for resume. Tasks not running are dropped when the list is
     * cleared below.
     */
    public synchronized static void pauseAll() {
        for (DownloadTask2 task : activeTasks) {
            if (task.isRunning()) {
                task.pause();
                PendingDownload pendingDownload = new PendingDownload();
                pendingDownload.setUrl(task.getUrl());
                // Only the last path component is kept, so resumeAll rebuilds the same full path
                // through getDownloadPath.
                pendingDownload.setFileName(new File(task.getPath()).getName());
                if (task instanceof ListenableDownloadTask) {
                    ListenableDownloadTask listenableDownloadTask = (ListenableDownloadTask) task;
                    // Only the first listener is carried over. It is held weakly, so a paused
                    // download does not keep its callback alive.
                    if (listenableDownloadTask.getListeners() != null && listenableDownloadTask.getListeners().size() > 0)
                        pendingDownload.setListener(new WeakReference<>(listenableDownloadTask.getListeners().get(0)));
                }
                pausedTasks.add(pendingDownload);
            }
        }
        activeTasks.clear();
    }

    public synchronized static void resumeAll() {
        for (PendingDownload download : pausedTasks) {
            DownloadTask2.DownloadTaskCallback callback = null;
            // The weak reference may already be cleared, in which case the download resumes with
            // no callback.
            if (download.getListener() != null)
                callback = download.getListener().get();
            LogUtils.logi(null, StringDecoder.decode("") + download.getUrl() + StringDecoder.decode("") + download.getFileName());
            // download takes the same class lock, which is reentrant, and changes only
            // activeTasks, so iterating pausedTasks here is not disturbed.
            download(download.getUrl(), download.getFileName(), callback);
        }
        pausedTasks.clear();
    }

    /**
     * Only this manager can create entries, because the constructor is private. Each setter
     * returns the value it stored.
     */
    public static final class PendingDownload {

        private String url;

        private String fileName;

        private WeakReference<DownloadTask2.DownloadTaskCallback> listenerRef;

        private PendingDownload() {
        }

        public String getUrl() {
            return this.url;
        }

        public String setUrl(String url) {
            this.url = url;
            return this.url;
        }

        public String getFileName() {
            return this.fileName;
        }

        public String setFileName(String fileName) {
            this.fileName = fileName;
            return this.fileName;
        }

        public WeakReference<DownloadTask2.DownloadTaskCallback> setListener(WeakReference<DownloadTask2.DownloadTaskCallback> listener) {
            this.listenerRef = listener;
            return this.listenerRef;
        }

        public WeakReference<DownloadTask2.DownloadTaskCallback> getListener() {
            return this.listenerRef;
        }
    }
}

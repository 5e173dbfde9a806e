package unnamed;

import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 一个下载任务（FileDownloader 的 BaseDownloadTask 之上）：先用 setXxx 配置，再 start()；
 * 事件交给 DownloadListener，任务结束（完成、失败、暂停）时通知 DownloadTaskCallback。
 */
public class DownloadTask2 implements ListenableDownloadTask {

    /**
     * 任务结束（完成、失败、暂停）的回调；onFailed 由下载监听在失败时按需调用
     */
    public interface DownloadTaskCallback {
        void onTaskFinished(DownloadTask2 task);

        default void onFailed(DownloadTask2 task) {
        }
    }

    private BaseDownloadTask task;
    private String path;
    private String fileName;
    private String name;
    private DownloadListener listener;
    private boolean autoRetry = true;
    private int retryTimes;
    private volatile boolean cancelled;
    private DownloadTaskCallback onComplete;
    private final List<DownloadTaskCallback> callbacks = new CopyOnWriteArrayList<>();

    private final FileDownloadListener events = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask t, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void started(BaseDownloadTask t) {
            DownloadListener l = listener;
            if (l != null) {
                l.onDownloadStarted(DownloadTask2.this, t.getSoFarBytes(), t.getTotalBytes());
            }
        }

        @Override
        protected void progress(BaseDownloadTask t, int soFarBytes, int totalBytes) {
            DownloadListener l = listener;
            if (l != null) {
                l.progress(DownloadTask2.this, soFarBytes, totalBytes);
                l.onDownloadProgress(DownloadTask2.this, soFarBytes, totalBytes);
            }
        }

        @Override
        protected void retry(BaseDownloadTask t, Throwable ex, int retryingTimes, int soFarBytes) {
            DownloadListener l = listener;
            if (l != null) {
                l.retry(DownloadTask2.this, ex, retryingTimes, soFarBytes);
                l.onError(DownloadTask2.this, ex, retryingTimes, soFarBytes);
            }
        }

        @Override
        protected void completed(BaseDownloadTask t) {
            DownloadListener l = listener;
            if (l != null) {
                l.completed(DownloadTask2.this);
                l.onDownloadCompleted(DownloadTask2.this);
            }
            if (onComplete != null) {
                onComplete.onTaskFinished(DownloadTask2.this);
            }
            finished();
        }

        @Override
        protected void paused(BaseDownloadTask t, int soFarBytes, int totalBytes) {
            DownloadListener l = listener;
            if (l != null && cancelled) {
                l.onDownloadCancelled(DownloadTask2.this);
            } else if (l != null) {
                l.paused(DownloadTask2.this);
                l.onDownloadPaused(DownloadTask2.this, soFarBytes, totalBytes);
            }
            finished();
        }

        @Override
        protected void error(BaseDownloadTask t, Throwable e) {
            DownloadListener l = listener;
            if (l != null) {
                l.error(DownloadTask2.this, e);
                l.onDownloadFailed(DownloadTask2.this, e);
            }
            finished();
        }

        @Override
        protected void warn(BaseDownloadTask t) {
            finished();
        }
    };

    DownloadTask2() {
    }

    DownloadTask2(String url) {
        setUrl(url);
    }

    private void finished() {
        DownloadBuilder.getInstance().remove(this);
        for (DownloadTaskCallback callback : callbacks) {
            callback.onTaskFinished(this);
        }
    }

    public DownloadTask2 setUrl(String url) {
        task = FileDownloader.getImpl().create(url).setListener(events);
        applyPath();
        return this;
    }

    /**
     * 文件路径；配合 setFileName 时可为目录
     */
    public DownloadTask2 setPath(String path) {
        this.path = path;
        applyPath();
        return this;
    }

    public DownloadTask2 setFileName(String fileName) {
        this.fileName = fileName;
        applyPath();
        return this;
    }

    private void applyPath() {
        if (task == null || path == null) {
            return;
        }
        boolean isFile = fileName == null || new File(path).getName().equals(fileName);
        task.setPath(isFile ? path : new File(path, fileName).getPath());
    }

    /**
     * 任务名（通知栏标题等显示用），即 getTag()
     */
    public DownloadTask2 setName(String name) {
        this.name = name;
        return this;
    }

    public DownloadTask2 setProgressInterval(int intervalMillis) {
        task.setCallbackProgressMinInterval(intervalMillis);
        return this;
    }

    /**
     * FileDownloader 按文件大小自行决定每个任务的连接数，这里不再单独设置
     */
    public DownloadTask2 setThreadCount(int threadCount) {
        return this;
    }

    public DownloadTask2 setAutoRetry(boolean autoRetry) {
        this.autoRetry = autoRetry;
        task.setAutoRetryTimes(autoRetry ? retryTimes : 0);
        return this;
    }

    public DownloadTask2 setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
        task.setAutoRetryTimes(autoRetry ? retryTimes : 0);
        return this;
    }

    /**
     * FileDownloader 出错后立即重试，没有重试间隔
     */
    public DownloadTask2 setRetryInterval(int intervalMillis) {
        return this;
    }

    public DownloadTask2 setForceReDownload(boolean forceReDownload) {
        task.setForceReDownload(forceReDownload);
        return this;
    }

    public DownloadTask2 addHeader(String name, String value) {
        task.addHeader(name, value);
        return this;
    }

    public DownloadTask2 setListener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public DownloadTask2 addListener(DownloadTaskCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        return this;
    }

    public void removeListener(DownloadTaskCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public List<DownloadTaskCallback> getListeners() {
        return callbacks;
    }

    /**
     * 只在下载完成时回调
     */
    public DownloadTask2 setOnComplete(DownloadTaskCallback onComplete) {
        this.onComplete = onComplete;
        return this;
    }

    public boolean isRunning() {
        return task.isRunning();
    }

    public void start() {
        if (FileDownloadHelper.getAppContext() == null) {
            DownloadBuilder.setup(AppContextHolder.getAppContext());
        }
        cancelled = false;
        DownloadBuilder.getInstance().add(this);
        if (task.isUsing()) {
            task.reuse();
        }
        task.start();
    }

    public void pause() {
        task.pause();
    }

    void cancel() {
        cancelled = true;
        task.pause();
        FileDownloader.getImpl().clear(getId(), getTargetFilePath());
    }

    public int getId() {
        return task.getId();
    }

    public String getUrl() {
        return task.getUrl();
    }

    public String getTag() {
        return !TextUtils.isEmpty(name) ? name : fileName;
    }

    public String getPath() {
        return task.getPath();
    }

    public String getTargetFilePath() {
        return task.getTargetFilePath();
    }

    public int getStatus() {
        return task.getStatus();
    }

    /**
     * 下载速度 KB/s
     */
    public int getSpeed() {
        return task.getSpeed();
    }

    public long getTotalBytes() {
        return task.getLargeFileTotalBytes();
    }

    public long getDownloadedBytes() {
        return task.getLargeFileSoFarBytes();
    }

    public void putExtra(int key, Object value) {
        task.setTag(key, value);
    }

    public Object getExtra(int key) {
        return task.getTag(key);
    }
}

package unnamed;

/**
 * DownloadTask2 的下载事件，按需覆写。
 * completed / error / progress / paused / retry 与 onDownloadXxx / onError 是同一事件的两套回调，任务都会通知。
 */
public abstract class DownloadListener {

    public void progress(DownloadTask2 task, int soFarBytes, int totalBytes) {
    }

    public void completed(DownloadTask2 task) {
    }

    public void paused(DownloadTask2 task) {
    }

    public void error(DownloadTask2 task, Throwable e) {
    }

    public void retry(DownloadTask2 task, Throwable ex, int retryingTimes, int soFarBytes) {
    }

    public void onDownloadStarted(DownloadTask2 task, int soFarBytes, int totalBytes) {
    }

    public void onDownloadProgress(DownloadTask2 task, int soFarBytes, int totalBytes) {
    }

    public void onDownloadPaused(DownloadTask2 task, int soFarBytes, int totalBytes) {
    }

    public void onDownloadCompleted(DownloadTask2 task) {
    }

    public void onDownloadCancelled(DownloadTask2 task) {
    }

    public void onDownloadFailed(DownloadTask2 task, Throwable e) {
    }

    /**
     * 出错后第 retryCount 次重试
     */
    public void onError(DownloadTask2 task, Throwable e, int retryCount, int soFarBytes) {
    }
}

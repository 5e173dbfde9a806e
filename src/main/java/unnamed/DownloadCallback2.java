package unnamed;

/**
 * DownloadManager2 的全局下载回调：转给 DownloadListener4 并更新通知栏
 */
public abstract class DownloadCallback2 extends DownloadListener {
}

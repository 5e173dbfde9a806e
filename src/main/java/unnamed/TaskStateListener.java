package unnamed;

/**
 * 按任务 key 通知下载状态
 */
public interface TaskStateListener {

    void onDownloadFailed(String key);

    void onDownloadComplete(String key);

    void onDownloadProgress(String key);

    void onDownloadStart(String key);
}

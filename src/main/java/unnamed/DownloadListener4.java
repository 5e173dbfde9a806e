package unnamed;

/**
 * 按 url 监听 DownloadManager2 的下载
 */
public interface DownloadListener4 {

    default void onDownloadStarted(String url) {
    }

    /**
     * @param progress 百分比
     * @param speed    KB/s
     */
    default void onDownloadProgress(String url, int progress, long speed) {
    }

    default void onDownloadPaused(String url) {
    }

    default void onDownloadComplete(String url) {
    }

    default void onDownloadFailed(String url) {
    }

    default void onDownloadCanceled(String url) {
    }
}

package unnamed;

/**
 * FileDownloadRequest 的下载回调
 */
public interface DownloadCallback {

    void onProgress(int progress, String filePath);

    void onFail(String message);
}

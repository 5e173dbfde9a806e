/*
 * Callback interface for a download that reports a received HTML title, an error message, integer
 * progress and completion.
 */
package unnamed;

public interface FileDownloadCallback {

    /**
     * 接受到Html的Title的结果
     */
    void onReceivedTitle(String title);
    /**
     * 错误返回
     */
    void onError(String errMsg);

    /**
     * 回复下载进度。
     */
    void onProgress(int progress);

    /**
     * 完成下载
     */
    void onComplete();

}

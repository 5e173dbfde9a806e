package unnamed;

/**
 * FileDownloadFetcher 的进度回调
 */
public interface FetchListener {

    void onProgress(long increaseBytes);

    /**
     * 单连接下载落盘后
     */
    void onFlushed();

    void onFetchComplete(OutputTarget output, long startOffset, long endOffset);
}

package unnamed;

/**
 * 多连接下载中负责某一区间的连接任务；FileDownloadFetcher 取完该区间后交回 FetchListener
 */
public interface OutputTarget {
}

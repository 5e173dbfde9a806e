/*
 * Getter-only view of one download task, covering its id, storage path and file name, status and
 * running or pending flags, error, total size, progress, update time, retry count, priority and
 * large-file flag.
 */
package unnamed;

/**
 * 下载信息封装
 */
public interface DownloadTaskInfo {

    /**
     * 获取任务id
     */
    int getId();

    String getTargetPath();

    /**
     * 获取文件存储的文件名
     */
    String getFileName();

    /**
     * 获取下载任务的状态
     */
    byte getStatus();

    /**
     * 是否下载中
     */
    boolean isRunning();

    /**
     * 是否排队中
     */
    boolean isPending();

    /**
     * 下载异常
     */
    Throwable getError();

    /**
     * 获取下载总大小
     */
    long getTotalBytes();

    /**
     * 获取下载进度
     */
    int getProgressPercent();

    long getUpdatedTime();

    /**
     * 获取重试次数
     */
    int getRetryCount();

    /**
     * 获取下载任务优先级
     */
    int getPriority();

    /**
     * 获取是否是大文件
     */
    boolean isLargeFile();
}

/*
 * Declares storage for download tasks keyed by int id: whole FileDownloadModel records, their
 * status changes and byte counts, and the per-connection items of a task that downloads over
 * several connections.
 */
package unnamed;

import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.util.List;

/**
 * 下载数据存储请求接口
 */
public interface DownloadStore {

    void clear();

    void insert(final FileDownloadModel model);

    void markPending(final int id);

    void markStarted(final int id, long soFarBytes);

    void addConnection(final ConnectionItem connection);

    void setTotalBytes(final int id, long totalBytes);

    /**
     * The index selects one connection of the task named by id.
     */
    void updateConnectionProgress(final int id, final int index, long increaseBytes);

    void updateSoFar(final int id, long soFarBytes);

    void setConnectionCount(int id, int count);

    void markCompleted(final int id);

    void markError(final int id, final Throwable ex);

    /**
     * Unlike markError, also takes a byte count to store along with the error.
     */
    void markErrorWithProgress(final int id, final Throwable ex, long sofarBytes);

    void updateDownloadInfo(final int id, long totalBytes, final String etag, final String fileName);

    /**
     * Sets etag, progress, total and connection count in one call rather than through the separate
     * setters.
     */
    void updateTaskDetails(final int id, final String etag, final long soFarBytes, final long totalBytes, final int connectionCount);

    DownloadModelList getTaskList();

    boolean remove(final int id);

    void update(final FileDownloadModel model);

    void removeConnections(int downloadId);

    FileDownloadModel findTask(final int id);

    List<ConnectionItem> findConnections(final int id);

    /**
     * Mutable, iterable collection returned by getTaskList; addAt inserts at a position, while the
     * other methods append, remove or empty.
     */
    interface DownloadModelList extends Iterable<FileDownloadModel> {
        void addModel(final FileDownloadModel model);

        void addAt(final int index, final FileDownloadModel model);

        void removeModel(final FileDownloadModel model);

        void clearModels();
    }
}

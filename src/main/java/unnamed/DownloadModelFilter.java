/*
 * Declares a match test on a FileDownloadModel and an index lookup from a last download id and
 * position.
 */
package unnamed;

import com.liulishuo.filedownloader.model.FileDownloadModel;

/**
 * 下载任务过滤器
 */
public interface DownloadModelFilter {

    boolean matchesModel(FileDownloadModel model);

    int findIndex(String lastDownloadId, int lastDownloadPosition);
}

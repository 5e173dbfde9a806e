package unnamed;

import java.util.List;

/**
 * 可挂多个结束回调的下载任务
 */
public interface ListenableDownloadTask {

    List<DownloadTask2.DownloadTaskCallback> getListeners();
}

package unnamed;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

/**
 * 下载任务 id：与 FileDownloader 为同一 url + 路径生成的 id 相同
 */
public class DownloadIdUtils {

    public static int generateId(String url, String path) {
        return FileDownloadUtils.generateId(url, path);
    }
}

package unnamed;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.stream.FileDownloadOutputStream;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.IOException;

/**
 * 下载器工具（FileDownloadUtils）
 */
public class DownloadUtils {

    public static String threadName(String name) {
        return FileDownloadUtils.getThreadPoolName(name);
    }

    public static String format(String format, Object... args) {
        return FileDownloadUtils.formatString(format, args);
    }

    /**
     * 距上次同步的字节数和时长是否已到需要落盘的程度
     */
    public static boolean shouldSync(long bytesDelta, long timeDelta) {
        return FileDownloadUtils.isNeedSync(bytesDelta, timeDelta);
    }

    /**
     * 该连接响应的内容长度，未知时 -1
     */
    public static long getConnectionLength(int connectionIndex, FileDownloadConnection connection) {
        return FileDownloadUtils.findContentLength(connectionIndex, connection);
    }

    /**
     * 从 Content-Range 头得到的内容长度
     */
    public static long getContentLengthFromHeader(FileDownloadConnection connection) {
        return FileDownloadUtils.findContentLengthFromContentRange(connection);
    }

    public static FileDownloadOutputStream createFileOutput(String path) throws IOException {
        return FileDownloadUtils.createOutputStream(path);
    }

    public static boolean isNetworkNotWifi() {
        return FileDownloadUtils.isNetworkNotOnWifiType();
    }
}

package unnamed;

import com.liulishuo.filedownloader.util.FileDownloadLog;

/**
 * 下载器日志（FileDownloadLog）：enabled 时输出
 */
public class DownloadLogger {

    public static boolean enabled = FileDownloadLog.NEED_LOG;

    public static void log(Object owner, String format, Object... args) {
        if (enabled) {
            FileDownloadLog.d(owner, format, args);
        }
    }

    public static void warn(Object owner, String format, Object... args) {
        FileDownloadLog.w(owner, format, args);
    }
}

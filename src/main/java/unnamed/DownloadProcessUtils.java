package unnamed;

import android.content.Context;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

/** Process checks for the download service, over FileDownloader's FileDownloadUtils. */
public final class DownloadProcessUtils {
    private DownloadProcessUtils() {
    }

    public static boolean isInFileDownloaderProcess(Context context) {
        return FileDownloadUtils.isDownloaderProcess(context);
    }

    /** Whether the download service has to be started in the foreground (Android 8+ with the app in the background). */
    public static boolean isAppForeground(Context context) {
        return FileDownloadUtils.needMakeServiceForeground(context);
    }
}

/*
 * Promotes the download service to the foreground with the given notification: immediately if it
 * is connected, returning true, otherwise by binding and deferring the call until the connection
 * arrives, returning false, so false means postponed rather than refused.
 */
package unnamed;

import android.app.Notification;

/**
 * 前台进程通知器
 *
 */
public class ForegroundNotifier {

    public boolean startForeground(final int id, final Notification notification) {
        if (DownloadBuilder.getInstance().isServiceConnected()) {
            DownloadBuilder.getInstance().startForeground(id, notification);
            return true;
        }

        DownloadBuilder.getInstance().bindService(new Runnable() {
            @Override
            public void run() {
                DownloadBuilder.getInstance().startForeground(id, notification);
            }
        });

        return false;
    }
}

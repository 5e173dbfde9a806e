/*
 * Downloads a plugin file, adding a stall timeout on top of the inherited plugin task flow.
 * download builds and starts a DownloadTask2 whose listener logs progress, restarts a 3000 ms
 * timer on every progress or paused callback, and hands completion to startDownload and errors to
 * notifyFailure. If no callback restarts the timer in time, the timeout handler also calls
 * notifyFailure. Both paths first stop the timer, pause the task and detach its listener, and
 * notifyFailure then either retries or reports the URL and fails through the superclass.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;

public class PluginDownloadTask2 extends PluginDownloadTask {

    /**
     * 最大超时时间
     */
    private static final long TIMEOUT_MS = 3000;


    /**
     * Message code for the timeout, so removeMessages clears only pending timeouts and
     * handleMessage ignores any other code.
     */
    private static final int MSG_TIMEOUT = 1;

    /**
     * Set by download and used by cancelTimeout to pause the running transfer and detach its
     * listener.
     */
    private DownloadTask2 task;

    /**
     * Created with the instance, and the no-argument Handler constructor binds to the current
     * thread's Looper, so the task must be constructed on a thread with a Looper; timeouts are
     * then handled on that thread.
     */
    private TimeoutHandler timeoutHandler = new TimeoutHandler(this);


    public PluginDownloadTask2(Context context, PluginListBean bean, String isPendingTask) {
        super(context, bean, isPendingTask);
    }


    public static TimeoutHandler getTimeoutHandler(PluginDownloadTask2 task) {
        return task.timeoutHandler;
    }


    /**
     * Holds a strong reference to its task, so a pending timeout message keeps the task alive
     * until the message fires or is removed.
     */
    public static final class TimeoutHandler extends Handler {
        private final PluginDownloadTask2 task;

        private TimeoutHandler(PluginDownloadTask2 task) {
            this.task = task;
        }

        public static void resetTimeout(TimeoutHandler handler) {
            handler.scheduleTimeout();
        }

        public static void cancelTimer(TimeoutHandler handler) {
            handler.removeTimeout();
        }

        /**
         * Removing the pending message first keeps at most one timeout queued, so each call moves
         * the deadline to 3000 ms from now instead of stacking timeouts.
         */
        private void scheduleTimeout() {
            this.removeMessages(MSG_TIMEOUT);
            this.sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT_MS);
        }

        private void removeTimeout() {
            this.removeMessages(MSG_TIMEOUT);
        }

        @Override
        public void handleMessage(Message msg) {
            // Fires only after 3000 ms with no progress or paused callback, then takes the same
            // notifyFailure path as a download error.
            if (msg.what == MSG_TIMEOUT) {
                task.logWarn(StringDecoder.decode(""));
                task.notifyFailure(StringDecoder.decode(""));
            }
        }
    }


    /**
     * Pausing and then clearing the listener means later callbacks from this transfer no longer
     * reach the listener that re-arms the timer.
     */
    private void cancelTimeout() {
        task.pause();
        task.setListener(null);
        TimeoutHandler.cancelTimer(timeoutHandler);
    }

    /**
     * Builds the transfer with auto-retry enabled, 3 retries and a progress interval of 1000,
     * stores it in task, and then starts it.
     */
    @Override
    public void download(String url, String localPath) {
        final File file = new File(localPath);
        final String fileName = file.getName();

        (task = DownloadBuilder.create()
                .setUrl(url)
                .setPath(localPath)
                .setFileName(file.getName())
                .setProgressInterval(1000)
                .setAutoRetry(true)
                .setRetryTimes(3)
                .setListener(new DownloadListener() {

                    @Override
                    public void retry(DownloadTask2 task, Throwable ex, int retryingTimes, int soFarBytes) {
                        super.retry(task, ex, retryingTimes, soFarBytes);
                    }

                    @Override
                    public void completed(DownloadTask2 task) {
                        // A finished transfer goes to startDownload, which stops the timer and
                        // detaches this listener before the inherited step runs.
                        super.completed(task);
                        LogUtils.logi(StringDecoder.decode(""), fileName + StringDecoder.decode(""));
                        startDownload();
                    }

                    @Override
                    public void error(DownloadTask2 task, Throwable e) {
                        super.error(task, e);
                        notifyFailure(e.getMessage());
                    }

                    @Override
                    public void progress(DownloadTask2 task, int soFarBytes, int totalBytes) {
                        // The timer is not armed until the first progress or paused callback
                        // arrives.
                        super.progress(task, soFarBytes, totalBytes);

                        // Integer division truncates, so 2,599,999 bytes is logged as 2599.
                        int soFarKb = soFarBytes / 1000;
                        int totalKb = totalBytes / 1000;

                        LogUtils.logi(StringDecoder.decode(""), fileName + StringDecoder.decode("")
                                + soFarKb + StringDecoder.decode("") + totalKb + StringDecoder.decode("")
                        );

                        //设置超时区间
                        TimeoutHandler.resetTimeout(getTimeoutHandler(PluginDownloadTask2.this));
                    }

                    @Override
                    public void paused(DownloadTask2 task) {
                        super.paused(task);
                        // A pause also re-arms the timer, so a pause that does not resume within
                        // 3000 ms ends in notifyFailure.
                        TimeoutHandler.resetTimeout(getTimeoutHandler(PluginDownloadTask2.this));
                    }
                }))
                .start();
    }


    @Override
    public void startDownload() {
        cancelTimeout();
        super.startDownload();
    }

    @Override
    public void notifyFailure(String failureText) {
        // The timer is stopped and the task paused before the retry decision, so neither a late
        // timeout nor the old transfer runs alongside a retry.
        cancelTimeout();

        // Once retries are used up, the URL is reported through AdUrlReporter and then the failure
        // is passed to the superclass.
        if (canRetry()) {
            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + getRetryCount());
            retry();

        } else {
            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + getRetryCount());
            AdUrlReporter.report(context, getUrl());
            super.notifyFailure(failureText);
        }
    }
}

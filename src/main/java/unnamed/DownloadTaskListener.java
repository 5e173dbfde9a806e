/*
 * Receives a download task's message snapshots through one callback per stage, from pending and
 * started through progress, retry, completion, pause, error and warning. It also binds to a task
 * and lifecycle callback, reports alive, running and cancelled state, and can be released or
 * reset.
 */
package unnamed;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.message.MessageSnapshot;

/**
 * Receives the message snapshots of a download task.
 */
public interface DownloadTaskListener {

    void onPending(MessageSnapshot snapshot);

    void onStarted(MessageSnapshot snapshot);

    void onConnected(MessageSnapshot snapshot);

    void onProgress(MessageSnapshot snapshot);

    void onBlockComplete(MessageSnapshot snapshot);

    void onRetry(MessageSnapshot snapshot);

    void onCompleted(MessageSnapshot snapshot);

    void onPaused(MessageSnapshot snapshot);

    void onError(MessageSnapshot snapshot);

    void onWarn(MessageSnapshot snapshot);

    /**
     * Binds this listener to a download task and to the download library's lifecycle callback.
     */
    void attachTo(final DownloadTask downloadTaskProgressListener,
                  final BaseDownloadTask.LifeCycleCallback downloadTaskStatusListener);

    boolean isAlive();

    boolean isRunning();

    boolean isCancelled();

    void release();

    void reset();
}

/*
 * Describes a download task that also listens for DownloadEvents, exposing its id, status byte,
 * byte counts, path, error and lifecycle steps such as prepare, markDownloading, pause and reset.
 * MessageHandler takes MessageSnapshot progress, error, completion and warning messages and turns
 * a Throwable into an error snapshot, while StartHandler accepts listeners and starts the task.
 */
package unnamed;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public interface DownloadTask extends DownloadEvents.EventListener {
   int getId();

   boolean isRunning();

   boolean isReady();

   String getPath();

   boolean isFinished();

   void prepare();

   Throwable getThrowable();

   long getTotalBytes();

   long getSoFarBytes();

   void markDownloading();

   byte getStatus();

   boolean pause();

   void reset();

   public interface MessageHandler {
      boolean handleProgress(MessageSnapshot snapshot);

      boolean handleError(MessageSnapshot snapshot);

      boolean handleCompleted(MessageSnapshot snapshot);

      DownloadTaskListener getMessageSink();

      MessageSnapshot toErrorSnapshot(Throwable error);

      boolean handleWarn(MessageSnapshot snapshot);
   }

   public interface StartHandler {
      boolean offer(DownloadListener listener);

      void start();
   }
}

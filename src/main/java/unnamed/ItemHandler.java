package unnamed;

public interface ItemHandler {

  boolean accepts(DownloadTask2.DownloadTaskProgressListener listener);

  boolean isReady(DownloadTask2.DownloadTaskProgressListener listener);

  void handle(DownloadTask2.DownloadTaskProgressListener listener);
}

/*
 * Contract for handlers that test, check readiness of, and process a DownloadTask.
 */
package unnamed;

public interface ItemHandler {

  boolean accepts(DownloadTask listener);

  boolean isReady(DownloadTask listener);

  void handle(DownloadTask listener);
}

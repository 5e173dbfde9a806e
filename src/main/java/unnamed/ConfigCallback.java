/*
 * Callback pair: onStart marks a beginning, onResult delivers a DownloadListener2 value.
 */
package unnamed;

public interface ConfigCallback {

    void onStart();

    void onResult(DownloadListener2 callback);
}

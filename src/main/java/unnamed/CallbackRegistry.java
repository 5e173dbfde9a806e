/*
 * Holds one process-wide Listener in a static field for download task events and results. Setting
 * a listener replaces any earlier one, and hasListener lets code check for null before it calls
 * getListener.
 */
package unnamed;

public class CallbackRegistry {


    private static Listener listener;

    public static Listener getListener() {
        return listener;
    }

    public static boolean hasListener() {
        return getListener() != null;
    }

    public static void clearListener() {
        CallbackRegistry.listener = null;
    }

    public static void setListener(Listener listener) {
        CallbackRegistry.listener = listener;
    }


    public interface Listener {
        void onAdded(DownloadTask2 downloadTask);

        void onRemoved(DownloadTask2 downloadTask);

        void onChanged(DownloadTask2 downloadTask);

        void onReady(DownloadTask2 downloadTask);

        void onResult(int i, boolean z, DownloadListener listener);
    }
}

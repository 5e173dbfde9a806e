/*
 * Provides one shared download event pool by extending the FileDownloader event pool. The instance
 * lives in a nested holder class, and the outer getInstance only forwards to it.
 */
package unnamed;

import com.liulishuo.filedownloader.event.DownloadEventPoolImpl;

public class AppConfig extends DownloadEventPoolImpl {

    public static class SingletonHolder {
        /**
         * Created once, when the JVM first initializes SingletonHolder, so every caller receives
         * the same object.
         */
        private static final AppConfig instance = new AppConfig();

        private SingletonHolder() {
        }

        public static AppConfig getInstance() {
            return instance;
        }
    }

    public static AppConfig getInstance() {
        return SingletonHolder.getInstance();
    }

    private AppConfig() {
    }
}

/** Stand-in for the BaoQu mini-game SDK's BqGameSdk (not served by any registry): no game is ever ready, so the launcher opens its own game centre page. */
package unnamed;

import android.app.Application;

public class BqGameSdk {
    private static volatile boolean initialized;

    public static void init(Application application, GameConfig config, GameSdkCallback callback, boolean debug) {
        initialized = true;
    }

    public static void setEventListener(GameEventListener listener) {
    }

    public static void setPlayListener(GamePlayListener listener) {
    }

    public static void ensureInitialized() {
        if (!initialized) {
            throw new IllegalStateException("BqGameSdk.init was not called");
        }
    }

    public static boolean isGameReady(String gameId) {
        return false;
    }

    public static void prepareGame(String gameId) {
    }
}

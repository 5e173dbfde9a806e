/** Stand-in for the BaoQu mini-game SDK's GameConfig (not served by any registry): nothing reads it without the SDK. */
package unnamed;

public class GameConfig {
    public void setExitPopupSwitch(boolean show) {
    }

    public void setAppId(String appId) {
    }

    public void setAppHost(String appHost) {
    }

    public void setAdIdRegistry(AdIdRegistry registry) {
    }

    public static class AdIdRegistry {
        public void addVideoId(String id) {
        }

        public void addInterstitialId(String id) {
        }

        public void addBannerId(String id) {
        }

        public void addNativeId(String id) {
        }

        public void addSplashId(String id) {
        }

        public void addDrawId(String id) {
        }

        public void addFeedId(String id) {
        }
    }
}

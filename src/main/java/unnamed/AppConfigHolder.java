package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.tt.union.IComponentService;

/** The app's build-time configuration as the SDK and network code read it: app config, ad params, session, callbacks. */
public final class AppConfigHolder {

    private static final AppConfigHolder INSTANCE = new AppConfigHolder();

    private final AppConfig appConfig = new AppConfig();
    private final AdConfig adConfig = new AdConfig();
    private final Session session = new Session();
    private final IComponentService lifecycleCallbacks = new NoOpComponentService();

    private AppConfigHolder() {
    }

    public static AppConfigHolder getInstance() {
        return INSTANCE;
    }

    public static AppConfigHolder get() {
        return INSTANCE;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public AppConfig getConfig() {
        return appConfig;
    }

    public AppConfig getSdkParams() {
        return appConfig;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public Session getSession() {
        return session;
    }

    public IComponentService getLifecycleCallbacks() {
        return lifecycleCallbacks;
    }

    /** Product, keys, hosts and channel of this build; their texts are not in the first commit, the host is set where it runs. */
    public static final class AppConfig {
        private final String prdId = "";
        private final String appKey = "";
        private final String appSecret = "";
        private final String salt = "";
        private final String appTag = "";
        private final String defaultChannel = "";
        private String host = "";
        private final String hostAlt = "";

        public String getPrdId() { return prdId; }
        public String getAppKey() { return appKey; }
        public String getAppSecret() { return appSecret; }
        public String getSalt() { return salt; }
        public String getAppTag() { return appTag; }
        public String getDefaultChannel() { return defaultChannel; }
        public String getChannel() { return ApkChannelReader.getChannel(com.blankj.utilcode.util.Utils.getApp()); }
        public String getOaid() { return ""; }
        public String getTimeZone() { return java.util.TimeZone.getDefault().getID(); }
        public int getNetMode() { return 0; }
        public void setHost(String host) { this.host = host; }
        public String getDefaultHost() { return host; }
        public String getWifiHost() { return host; }
        public String getDefaultHostAlt() { return hostAlt; }
        public String getWifiHostAlt() { return hostAlt; }
        public String getServerUrl() { return host; }
        public String getDebugServerUrl() { return host; }
    }

    /** Ad SDK start parameters; the Application names HomeActivity as the main screen before the SDK starts. */
    public static final class AdConfig {
        private SceneAdParams sceneAdParams;

        public synchronized SceneAdParams getSceneAdParams() {
            if (sceneAdParams == null) {
                sceneAdParams = new SceneAdParams();
                sceneAdParams.setDebug(DebugFlags.isDebug());
                sceneAdParams.setPrdid(INSTANCE.appConfig.getPrdId());
                // the keep-alive foreground notification (KeepLiveNotifier) is the app's
                sceneAdParams.setCanShowNotification(true);
            }
            return sceneAdParams;
        }
    }

    /** Signed-in user's session token, kept in storage. */
    public static final class Session {
        public String getToken() {
            return com.blankj.utilcode.util.SPUtils.getInstance("session").getString("token", "");
        }
    }
}

package unnamed;

import com.lorvaria.base.router.main.INotificationProvider;
import com.lorvaria.cleaner.utils.CommonSettingConfig;

/** The app's switches for pages, ads and notifications, drawn from its remote settings. */
public class AppConfigManager {

    private static final AppConfigManager INSTANCE = new AppConfigManager();

    private final AppConfig config = new AppConfig();

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    public AppConfig getConfig() {
        return config;
    }

    /** The notification module's service (ARouter provider). */
    public INotificationProvider getNotificationProvider() {
        return (INotificationProvider) RouterFacade.getInstance().build("/notification/provider/ModuleServiceImp").navigation();
    }

    public static class AppConfig {

        /** Whether the splash reports its ad for launches from the info notification. */
        public boolean isSwitchEnabled() {
            return CommonSettingConfig.getInstance().isInfoSplashSwitchEnabled();
        }

        public boolean isResultPageAdEnabled() {
            return !CommonSettingConfig.getInstance().isAdHidden();
        }

        public boolean isInsertPageAdEnabled() {
            return !CommonSettingConfig.getInstance().isAdHidden();
        }

        public boolean isNotificationDisabled() {
            return CommonSettingConfig.getInstance().isNotificationDisabled();
        }

        public boolean isNotificationRefreshBlocked() {
            return CommonSettingConfig.getInstance().isNotificationRefreshBlocked();
        }
    }
}

package unnamed;

public class AppConfig extends BaseConfig {

    public static class SingletonHolder {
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

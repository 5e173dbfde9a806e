package unnamed;

public interface AppInfo2<T> {
    String getAppDescription();

    String getAppIcon();

    String getAppName();

    String getAppVersion();

    String getPackageName();

    int getStatus();

    void setAppIcon(String str);

    void setStatus(int i);

    String getAppId();
}

package unnamed;

import android.content.pm.PackageInfo;

/** An installed or running app: name, package, version, install times, memory in use and the app manager's flags. */
public class AppInfo {

    private long id;
    private String appName;
    private String packageName;
    private int versionCode;
    private String versionName;
    private boolean systemApp;
    private boolean installed = true;
    private boolean enabled = true;
    private boolean selected;
    private boolean managed;
    private long selectTime;
    private long installTime;
    private long updateTime;
    private long memorySize;
    private long appSize;
    private PackageInfo packageInfo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName == null ? "" : versionName;
    }

    public boolean isSystemApp() {
        return systemApp;
    }

    public void setSystemApp(boolean systemApp) {
        this.systemApp = systemApp;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isManaged() {
        return managed;
    }

    public void setManaged(boolean managed) {
        this.managed = managed;
    }

    public long getSelectTime() {
        return selectTime;
    }

    public void setSelectTime(long selectTime) {
        this.selectTime = selectTime;
    }

    public long getInstallTime() {
        return installTime;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /** Memory the app's processes hold, in bytes. */
    public long getMemorySize() {
        return memorySize;
    }

    public void setMemorySize(long memorySize) {
        this.memorySize = memorySize;
    }

    /** Size of the app's installed files, in bytes. */
    public long getAppSize() {
        return appSize;
    }

    public void setAppSize(long appSize) {
        this.appSize = appSize;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    /** Takes package name, version and install/update times from the package. */
    public void setPackageInfo(PackageInfo info) {
        this.packageInfo = info;
        if (info != null) {
            packageName = info.packageName;
            versionCode = info.versionCode;
            versionName = info.versionName;
            installTime = info.firstInstallTime;
            updateTime = info.lastUpdateTime;
        }
    }
}

package unnamed;

/** An installation package found on the storage. */
public class ApkFileInfo {

    private String name;
    private String path;
    private long size;
    private String packageName;
    private long lastModified;
    private android.content.pm.PackageInfo packageInfo;

    public ApkFileInfo() {
    }

    public ApkFileInfo(String name, String path, long size, String packageName) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public android.content.pm.PackageInfo getPackageInfo() {
        return packageInfo;
    }

    /** Also takes the package name of the archive. */
    public void setPackageInfo(android.content.pm.PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
        this.packageName = packageInfo == null ? null : packageInfo.packageName;
    }
}

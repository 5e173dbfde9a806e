package unnamed;

/**
 * 一个待预下载的推广应用：广告 id、来源、位置，包名与下载地址
 */
public class PreloadFilter {
    private String id;
    private String adSource;
    private int adPosition;
    private String packageName;
    private String downloadUrl;

    public String getId() {
        return id;
    }

    public String getAdSource() {
        return adSource;
    }

    public int getAdPosition() {
        return adPosition;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}

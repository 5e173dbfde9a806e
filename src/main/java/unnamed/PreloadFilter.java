package unnamed;

import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.predownload.PreloadConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个待预下载的推广应用：广告 id、来源、位置，包名与下载地址
 */
public class PreloadFilter {
    private String id;
    private String adSource;
    private int adPosition;
    private String packageName;
    private String downloadUrl;

    /** 取出配置里有包名和下载地址的应用 */
    public static List<PreloadFilter> filter(PreloadConfig config) {
        List<PreloadFilter> result = new ArrayList<>();
        if (config == null || config.getList() == null) {
            return result;
        }
        for (PreloadFilter f : config.getList()) {
            if (f != null && !TextUtils.isEmpty(f.getPackageName()) && !TextUtils.isEmpty(f.getDownloadUrl())) {
                result.add(f);
            }
        }
        return result;
    }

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

package unnamed;

import android.content.Context;

/**
 * 安装引导的当前状态：引导安装的应用包名与引导配置（PackageChangeReceiver 在该包装好后打开它）
 */
public final class GuideManager {

    private static volatile GuideManager instance;

    private String guidePackageName;

    private CleanEntry state;

    private GuideManager() {
    }

    public static GuideManager getInstance(Context context) {
        if (instance == null) {
            synchronized (GuideManager.class) {
                if (instance == null) {
                    instance = new GuideManager();
                }
            }
        }
        return instance;
    }

    /**
     * 开始引导安装 packageName，state 为该引导的配置
     */
    public void setGuide(String packageName, CleanEntry state) {
        this.guidePackageName = packageName;
        this.state = state;
    }

    public String getGuidePackageName() {
        return guidePackageName;
    }

    public CleanEntry getState() {
        return state;
    }
}

package unnamed;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

/**
 * 红包进度条视图
 */
public interface ProgressView {
    void setProgress(float progress);

    void setEnable(boolean enable);

    void setEnableCount(int count);

    SceneAdPath getAdPath();
}

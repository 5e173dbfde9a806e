/*
 * Base for banner renderers that keeps the aspect ratio passed to setRatio in a public field for
 * subclasses to read.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.view.banner_render.IBannerRender;

/**
 * 抽象横幅渲染
 */
public abstract class AbstractBannerRender implements IBannerRender {

    /**
     * 默认宽高比
     */
    public static final float DEFAULT_RATIO = 16.0f / 9;

    /**
     * 广告图宽高比
     */
    public float ratio;

    @Override
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}

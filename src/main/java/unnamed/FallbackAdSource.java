package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

/**
 * 未接入的广告平台：只记住名称，永远不就绪
 */
public class FallbackAdSource extends AdSource {

    private final String sourceType;

    public FallbackAdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public String getSourceType() {
        return sourceType;
    }

    @Override
    public void init(Context context, SceneAdParams params) {
    }

    @Override
    public boolean isReady() {
        return false;
    }
}

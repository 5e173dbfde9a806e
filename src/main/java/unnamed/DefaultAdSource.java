package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

public class DefaultAdSource extends AdSource {

    public DefaultAdSource() {
        initSucceed();
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public void init(Context context, SceneAdParams adParams) {
    }

    @Override
    public boolean isVideoAd(int adId) {
        return false;
    }

    @Override
    public boolean canCache(int adId) {
        return true;
    }
}

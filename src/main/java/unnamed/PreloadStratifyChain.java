package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;

/**
 * 分层预加载：加载成功的广告只放入缓存池，不直接展示
 */
public class PreloadStratifyChain extends AdLoadingChain {

    public PreloadStratifyChain(AdSlotConfig config) {
        super(config);
    }

    @Override
    public boolean canUseLoader(AdLoader loader) {
        return false;
    }

    @Override
    public boolean canShow() {
        return false;
    }

    @Override
    public void showAd(Activity activity, int typeFrom) {
        notifyShowFailed(new ErrorInfo(-500, "preload"));
    }
}

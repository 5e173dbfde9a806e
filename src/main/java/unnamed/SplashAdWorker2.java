/*
 * A feed ad worker reported as a splash source. When the worker params provide a banner container,
 * it renders ads through a SplashStyle placed in that container. It keeps the last SplashStyle it
 * created, so it can destroy that one when a new one replaces it or when the worker is destroyed.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.SplashStyle;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

public class SplashAdWorker2 extends FeedAdWorker {

    private SplashStyle splashStyle;

    public SplashAdWorker2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, positionId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void destroy() {
        // The parent is torn down first, then the held style, which is cleared so a second destroy
        // does nothing more here.
        super.destroy();
        if (splashStyle != null) {
            splashStyle.destroy();
            splashStyle = null;
        }
    }

    @Override
    public INativeAdRender wrapperRender(INativeAdRender original) {
        // Without params or a container, the parent's wrapping is used; otherwise a SplashStyle
        // built from the application and the container is returned in its place.
        ViewGroup parent = params == null ? null : params.getBannerContainer();
        if (parent == null) {
            return super.wrapperRender(original);
        } else {
            SplashStyle render = new SplashStyle(application, parent);
            // The earlier style is destroyed before it is replaced, so only one stays live per
            // worker.
            if (splashStyle != null) {
                splashStyle.destroy();
            }
            splashStyle = render;
            return render;
        }
    }
}

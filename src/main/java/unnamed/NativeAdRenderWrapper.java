package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;

/**
 * 把所有调用转给被包装的渲染器，子类按需覆写
 */
public class NativeAdRenderWrapper implements INativeAdRender {

    private final INativeAdRender render;

    public NativeAdRenderWrapper(INativeAdRender render) {
        this.render = render;
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        render.setNativeDate(nativeAd);
    }

    @Override
    public ViewGroup getAdContainer() {
        return render.getAdContainer();
    }

    @Override
    public int getAdContainerLayout() {
        return render.getAdContainerLayout();
    }

    @Override
    public ImageView getAdTagIV() {
        return render.getAdTagIV();
    }

    @Override
    public TextView getAdTitleTV() {
        return render.getAdTitleTV();
    }

    @Override
    public TextView getDesTV() {
        return render.getDesTV();
    }

    @Override
    public ImageView getIconIV() {
        return render.getIconIV();
    }

    @Override
    public ViewGroup getBannerContainer() {
        return render.getBannerContainer();
    }

    @Override
    public ImageView getBannerIV() {
        return render.getBannerIV();
    }

    @Override
    public TextView getBtnTV() {
        return render.getBtnTV();
    }

    @Override
    public View getCloseBtn() {
        return render.getCloseBtn();
    }

    @Override
    public View getClickView() {
        return render.getClickView();
    }
}

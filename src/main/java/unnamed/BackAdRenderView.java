package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.lorvaria.cleaner.R;

/** Full-screen native ad shown when the result page is left by the back key. */
public class BackAdRenderView extends AdBannerRenderView {

    public BackAdRenderView(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.layout_back_ad_render;
    }
}

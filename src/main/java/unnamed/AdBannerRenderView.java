package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaria.cleaner.R;
import com.obraren.sceneadsdk.adcore.ad.view.style.BaseFeedRender;

/** Banner-style native ad of the result pages: image, title, description and a button. */
public class AdBannerRenderView extends BaseFeedRender {

    public AdBannerRenderView(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.layout_result_ad_render;
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.iv_render_ad_tag);
    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.tv_render_ad_title);
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.tv_render_ad_desc);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.fl_render_ad_banner);
    }

    @Override
    public ImageView getBannerIV() {
        return mAdContainer.findViewById(R.id.iv_render_ad_banner);
    }

    @Override
    public TextView getBtnTV() {
        return mAdContainer.findViewById(R.id.tv_render_ad_btn);
    }

    @Override
    public View getCloseBtn() {
        return mAdContainer.findViewById(R.id.iv_render_ad_close);
    }
}

package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad under a clean result (short-video clean); laid out like the result pages' banner ad. */
public class CleanResultAdRender extends AdBannerRenderView {

    public CleanResultAdRender(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }
}

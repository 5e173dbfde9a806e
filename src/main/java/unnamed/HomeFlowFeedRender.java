/*
 * Supplies BaseFeedRender with the views of a home feed ad layout, each found in mAdContainer:
 * tag, title, description, banner container and close button. initBannerRender installs an
 * AdvancedBannerRender into the banner container, turns off wrap height and writes a random count
 * into the page views text. Close taps go to an optional ClickCallback before being tracked.
 * getBannerIV and getBtnTV return null, so this layout offers no banner image or button text view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorvaria.cleaner.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.BaseFeedRender;

import java.util.Random;

public class HomeFlowFeedRender extends BaseFeedRender {
    private final String label = StringDecoder.decode("");
    /**
     * Stays null until setClickListener is called; close taps are then only tracked.
     */
    private ClickCallback clickListener;

    public HomeFlowFeedRender(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.include_home_flow;
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.ivTag);
    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.tvTitle);
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.tvContent);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.advanced_view_container);
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public TextView getBtnTV() {
        return null;
    }

    @Override
    public View getCloseBtn() {
        View view = mAdContainer.findViewById(R.id.ivClose);
        // Each call installs a new listener on the same view, replacing the earlier one.
        view.setOnClickListener(v -> onCloseClick(v));
        return view;
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        if (clickListener != null) {
            clickListener.onClick();
        }
        // Tracking runs after the callback, whether or not a callback is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void initBannerRender() {
        super.initBannerRender();
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        setWrapHeight(false);
        setRandomPageViews();
    }

    private void setRandomPageViews() {
        TextView pageViews = mAdContainer.findViewById(R.id.tv_pageviews);
        // nextInt(2000000) gives 0 to 1999999, so the value lies in 4000000 to 5999999; for
        // example a draw of 123456 shows 4123456 followed by the decoded suffix.
        int value = new Random().nextInt(2000000) + 4000000;
        pageViews.setText(value + StringDecoder.decode(""));
    }

    public void setClickListener(ClickCallback clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public View getClickView() {
        // The banner container serves as both the banner host and the click view.
        return getBannerContainer();
    }

    public interface ClickCallback {
        void onClick();
    }
}

package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

/**
 * Shows a loaded image with a fade-in when it came from the network or the disk cache.
 */
public class AnimatedDisplayer implements ImageLoadCallback {
    private final int durationMillis;

    public AnimatedDisplayer(int durationMillis) {
        this.durationMillis = durationMillis;
    }

    @Override
    public void onLoadingComplete(Bitmap loadedBitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageBitmap(loadedBitmap);
        if (loadedFrom == LoadedFrom.NETWORK || loadedFrom == LoadedFrom.DISC_CACHE) {
            View view = imageAware.getWrappedView();
            if (view != null) {
                AlphaAnimation fadeImage = new AlphaAnimation(0, 1);
                fadeImage.setDuration(durationMillis);
                fadeImage.setInterpolator(new DecelerateInterpolator());
                view.startAnimation(fadeImage);
            }
        }
    }
}

package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * An {@link ImageAware} over an ImageView, held weakly so that loading does not keep the view alive.
 */
public class ImageViewAware implements ImageAware {
    private final Reference<ImageView> viewRef;

    public ImageViewAware(ImageView imageView) {
        this.viewRef = new WeakReference<>(imageView);
    }

    @Override
    public int getWidth() {
        ImageView view = viewRef.get();
        return view == null ? 0 : view.getWidth();
    }

    @Override
    public int getHeight() {
        ImageView view = viewRef.get();
        return view == null ? 0 : view.getHeight();
    }

    @Override
    public ViewScaleType getViewScaleType() {
        ImageView view = viewRef.get();
        return view == null ? ViewScaleType.CROP : ViewScaleType.fromImageView(view);
    }

    @Override
    public View getWrappedView() {
        return viewRef.get();
    }

    @Override
    public boolean isCollected() {
        return viewRef.get() == null;
    }

    @Override
    public int getId() {
        ImageView view = viewRef.get();
        return view == null ? super.hashCode() : view.hashCode();
    }

    @Override
    public boolean setImageDrawable(Drawable drawable) {
        ImageView view = viewRef.get();
        if (view == null) {
            return false;
        }
        view.setImageDrawable(drawable);
        return true;
    }

    @Override
    public boolean setImageBitmap(Bitmap bitmap) {
        ImageView view = viewRef.get();
        if (view == null) {
            return false;
        }
        view.setImageBitmap(bitmap);
        return true;
    }
}

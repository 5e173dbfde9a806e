package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;

public class ImageAwareWrapper implements ImageAware {

    public final String cacheKey;
    public final Size imageSize;
    public final ViewScaleType scaleType;

    public ImageAwareWrapper(Size size, ViewScaleType scaleType) {
        this(null, size, scaleType);
    }

    public ImageAwareWrapper(String cacheKey, Size size, ViewScaleType scaleType) {
        if (size == null) {
            throw new IllegalArgumentException("imageSize must not be null");
        }
        if (scaleType == null) {
            throw new IllegalArgumentException("scaleType must not be null");
        }
        this.cacheKey = cacheKey;
        this.imageSize = size;
        this.scaleType = scaleType;
    }

    @Override
    public int getWidth() {
        return this.imageSize.getWidth();
    }

    @Override
    public int getHeight() {
        return this.imageSize.getHeight();
    }

    @Override
    public ViewScaleType getViewScaleType() {
        return this.scaleType;
    }

    @Override
    public View getWrappedView() {
        return null;
    }

    @Override
    public boolean isCollected() {
        return false;
    }

    @Override
    public int getId() {
        return !TextUtils.isEmpty(cacheKey) ? cacheKey.hashCode() : super.hashCode();
    }

    @Override
    public boolean setImageDrawable(Drawable drawable) {
        return true;
    }

    @Override
    public boolean setImageBitmap(Bitmap bitmap) {
        return true;
    }

}

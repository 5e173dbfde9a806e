/*
 * Displays loaded bitmaps as rounded drawables with darkened edges. onLoadingComplete accepts only
 * an ImageViewAware target and wraps the bitmap in a VignetteDrawable with the displayer's corner
 * radius and margin. Any other target gets an IllegalArgumentException. The drawable rebuilds its
 * shader on every bounds change, composing a radial gradient over the inherited bitmap shader into
 * the paint.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

/**
 * Displays a rounded bitmap with darkened edges (vignette).
 *
 */
public class VignetteBitmapDisplayer extends RoundedBitmapDisplayer {

    public VignetteBitmapDisplayer(int cornerRadius, int margin) {
        super(cornerRadius, margin);
    }

    @Override
    public void onLoadingComplete(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        if (imageAware instanceof ImageViewAware) {
            imageAware.setImageDrawable(new VignetteDrawable(bitmap, cornerRadius, margin));
        } else {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }
    }

    public static class VignetteDrawable extends RoundedBitmapDisplayer.RoundedDrawable {

        public VignetteDrawable(Bitmap bitmap, int cornerRadius, int margin) {
            super(bitmap, cornerRadius, margin);
        }

        @Override
        public void onBoundsChange(Rect bounds) {
            // The gradient is rebuilt from imageRect each time the bounds change, so it follows
            // the drawable's size.
            super.onBoundsChange(bounds);
            // Transparent centre fading to semi-transparent black at the edges
            RadialGradient radialGradient = new RadialGradient(
                    imageRect.centerX(),
                    imageRect.centerY() * 1.f / 0.7f,
                    imageRect.centerX() * 1.3f,
                    new int[]{
                            Color.TRANSPARENT,
                            Color.TRANSPARENT,
                            0x7f000000
                    },
                    new float[]{
                            0f,
                            0.7f,
                            1f
                    },
                    Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            // The centre was placed at centerY/0.7, and scaling y by 0.7 brings it back to the
            // middle while flattening the circle into an ellipse. For an imageRect of 200×100 at
            // the origin, the centre goes from (100, 71.4) to (100, 50). The radii become 130
            // across and 91 down, and the edge stays clear out to 70% of that radius.
            matrix.setScale(1, 0.7f);
            radialGradient.setLocalMatrix(matrix);
            // SRC_OVER draws the gradient on top of the bitmap shader's pixels, so the darkening
            // covers the image.
            paint.setShader(new ComposeShader(shader, radialGradient, PorterDuff.Mode.SRC_OVER));
        }
    }

}

/*
 * Shows a loaded bitmap in an image view as a drawable with rounded corners and an optional inset
 * margin. The drawable paints the bitmap through a clamped BitmapShader. Each bounds change
 * rescales the shader so that the bitmap's inset area fills the inset view area.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

public class RoundedBitmapDisplayer implements ImageLoadCallback {

    public final int cornerRadius;
    public final int margin;

    public RoundedBitmapDisplayer(int cornerRadius) {
        this(cornerRadius, 0);
    }

    public RoundedBitmapDisplayer(int cornerRadius, int margin) {
        this.cornerRadius = cornerRadius;
        this.margin = margin;
    }

    @Override
    public void onLoadingComplete(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // Any other ImageAware is rejected with IllegalArgumentException before a drawable is
        // built.
        if (!(imageAware instanceof ImageViewAware)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }

        imageAware.setImageDrawable(new RoundedDrawable(bitmap, cornerRadius, margin));
    }

    public static class RoundedDrawable extends Drawable {

        public final float radius;
        public final int borderWidth;

        /**
         * Stays empty until onBoundsChange runs, so draw paints nothing before bounds are set.
         */
        public final RectF imageRect = new RectF();
        public final RectF bitmapRect;
        public final BitmapShader shader;
        public final Paint paint;

        public RoundedDrawable(Bitmap bitmap, int cornerRadius, int margin) {
            this.radius = cornerRadius;
            this.borderWidth = margin;

            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            bitmapRect = new RectF(borderWidth, borderWidth, bitmap.getWidth() - borderWidth, bitmap.getHeight() - borderWidth);

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(shader);
            paint.setFilterBitmap(true);
            paint.setDither(true);
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawRoundRect(imageRect, radius, radius, paint);
        }

        @Override
        public void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            // Example: margin 5, a 100x50 bitmap and 200x100 bounds give bitmapRect (5,5,95,45)
            // and imageRect (5,5,195,95). FILL then scales x by 190/90 and y by 90/40, so the
            // aspect ratio is not kept.
            imageRect.set(borderWidth, borderWidth, bounds.width() - borderWidth, bounds.height() - borderWidth);

            Matrix shaderMatrix = new Matrix();
            shaderMatrix.setRectToRect(bitmapRect, imageRect, Matrix.ScaleToFit.FILL);
            shader.setLocalMatrix(shaderMatrix);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the rounded corners and the margin leave pixels
            // uncovered.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }
    }
}

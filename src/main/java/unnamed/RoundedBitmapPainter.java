/*
 * Draws a bitmap stretched into the set bounds and clipped to a rounded rectangle of the current
 * radius. The BitmapShader is built lazily on the first draw and reused until setBounds or a
 * radius change clears it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

/**
 * 圆角画笔
 */
public class RoundedBitmapPainter implements BitmapPainter {

    private float radius;
    private Shader shader;
    private final RectF bounds = new RectF();

    public RoundedBitmapPainter(@FloatRange(from = 0) float radius) {
        updateRadius(radius);
    }

    private void updateRadius(@FloatRange(from = 0) float radius) {
        // Negative radii clamp to 0, and the shader is reset only when the value actually changes.
        radius = Math.max(0, radius);
        if (radius != this.radius) {
            this.radius = radius;
            shader = null;
        }
    }

    @Override
    public void setBounds(Rect bounds) {
        this.bounds.set(bounds);
        shader = null;
    }

    @Override
    public void draw(Canvas canvas, Paint p, Bitmap bitmap) {
        // A zero radius skips the shader and draws the bitmap scaled into the bounds.
        if (radius == 0) {
            canvas.drawBitmap(bitmap, null, bounds, p);
            return;
        }

        if (shader == null) {
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            Matrix matrix = new Matrix();
            matrix.setTranslate(bounds.left, bounds.top);
            // The scale maps bitmap pixels onto the bounds before the translate moves them to the
            // bounds origin; for example, a 100x50 bitmap in 200x100 bounds scales by 2 on both
            // axes.
            matrix.preScale(bounds.width() / (float) bitmap.getWidth(), bounds.height() / (float) bitmap.getHeight());
            shader.setLocalMatrix(matrix);
        }

        p.setShader(shader);
        canvas.drawRoundRect(bounds, radius, radius, p);
    }

    @NonNull
    public RectF getBounds() {
        return bounds;
    }

    @FloatRange(from = 0)
    public float getRadius() {
        return radius;
    }

    public void setRadius(@FloatRange(from = 0) float radius) {
        updateRadius(radius);
    }
}

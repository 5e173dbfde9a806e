package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws a frame bitmap into the drawable's bounds (e.g. with rounded corners).
 */
public interface BitmapPainter {
    void setBounds(Rect bounds);

    void draw(Canvas canvas, Paint paint, Bitmap bitmap);
}

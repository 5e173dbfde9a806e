/*
 * A single-method hook that takes a Bitmap and returns the Bitmap to use in its place.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * 图片处理器
 */
public interface BitmapProcessor {
    Bitmap process(Bitmap bitmap);
}

package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Wraps {@link Bitmap bitmaps} in {@link WeakReference weak references}.
 */
public class WeakBitmapReferenceWrapper extends WeakMemoryCache {

    @Override
    public Reference<Bitmap> createReference(Bitmap value) {
        return new WeakReference<Bitmap>(value);
    }
}

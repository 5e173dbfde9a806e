/*
 * Finishes one image load on a Runnable by showing the bitmap in its ImageAware. If the view was
 * garbage-collected, or the engine now has it registered under another cache key, the listener
 * receives a cancellation instead. Only the display path unregisters the ImageAware from the
 * engine and reports completion.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

public final class DisplayBitmapTask implements Runnable {

    private static final String MSG_DISPLAYED = "Display image in ImageAware (loaded from %1$s) [%2$s]";
    private static final String MSG_REUSED = "ImageAware is reused for another image. Task is cancelled. [%s]";
    private static final String MSG_COLLECTED = "ImageAware was collected by GC. Task is cancelled. [%s]";

    private final Bitmap      bitmap;
    private final String      uri;
    private final ImageAware  imageAware;
    private final String      memoryCacheKey;
    private final ImageLoadCallback displayer;
    private final ImageLoadListener  listener;
    private final ImageTaskEngine engine;
    private final LoadedFrom loadedFrom;

    /**
     * Copies what it needs from imageLoadingInfo, so run works with the values fixed at
     * construction.
     */
    public DisplayBitmapTask(Bitmap bitmap, ImageLoadingInfo imageLoadingInfo, ImageTaskEngine engine, LoadedFrom loadedFrom) {
        this.bitmap = bitmap;
        uri = imageLoadingInfo.uri;
        imageAware = imageLoadingInfo.imageAware;
        memoryCacheKey = imageLoadingInfo.memoryCacheKey;
        displayer = imageLoadingInfo.options.getDisplayer();
        listener = imageLoadingInfo.listener;
        this.engine = engine;
        this.loadedFrom = loadedFrom;
    }

    @Override
    public void run() {
        // The collected check comes first, so a collected view is reported as collected rather
        // than as reused.
        if (imageAware.isCollected()) {
            ImageLoaderLog.log(MSG_COLLECTED, memoryCacheKey);
            listener.onLoadingCancelled(uri, imageAware.getWrappedView());
        } else if (isViewReused()) {
            ImageLoaderLog.log(MSG_REUSED, memoryCacheKey);
            listener.onLoadingCancelled(uri, imageAware.getWrappedView());
        } else {
            ImageLoaderLog.log(MSG_DISPLAYED, loadedFrom, memoryCacheKey);
            displayer.onLoadingComplete(bitmap, imageAware, loadedFrom);
            // Unregistering happens only on this path; the cancelled paths leave the engine's
            // registration as it is.
            engine.unregisterTask(imageAware);
            listener.onLoadingComplete(uri, imageAware.getWrappedView(), bitmap);
        }
    }

    /** Returns true when the ImageAware is now registered for a key other than this task's memory cache key */
    private boolean isViewReused() {
        // A null registration also counts as reused, since equals on the task's key returns false
        // for null.
        String currentCacheKey = engine.getRegisteredUrl(imageAware);
        return !memoryCacheKey.equals(currentCacheKey);
    }
}

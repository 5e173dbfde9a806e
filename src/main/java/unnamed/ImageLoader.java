package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Loads images into views with the tree's {@link DisplayOptions} and {@link ImageLoadListener};
 * the work is done by UIL's ImageLoader, set up with its default configuration on first use.
 */
public class ImageLoader {

    private static volatile ImageLoader instance;

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    protected ImageLoader() {
    }

    public void displayImage(String uri, ImageView imageView, DisplayOptions options, ImageLoadListener listener) {
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(imageView.getContext().getApplicationContext()));
        }
        loader.displayImage(uri, imageView, toDisplayImageOptions(options), toLoadingListener(listener));
    }

    /** The list stopped scrolling: paused loads go on. */
    public void onScrollIdle() {
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (loader.isInited()) {
            loader.resume();
        }
    }

    /** The list scrolls: new loads wait until it stops. */
    public void onScrolling() {
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (loader.isInited()) {
            loader.pause();
        }
    }

    private static DisplayImageOptions toDisplayImageOptions(DisplayOptions options) {
        if (options == null) {
            return null;
        }
        final ImageLoadCallback displayer = options.getDisplayer();
        final BitmapProcessor preProcessor = options.getPreProcessor();
        final BitmapProcessor postProcessor = options.getPostProcessor();
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(DisplayOptions.getImageResForEmptyUri(options))
                .showImageForEmptyUri(DisplayOptions.getDrawableForEmptyUri(options))
                .showImageOnLoading(DisplayOptions.getImageResOnLoading(options))
                .showImageOnLoading(DisplayOptions.getDrawableOnLoading(options))
                .showImageOnFail(DisplayOptions.getImageResOnFail(options))
                .showImageOnFail(DisplayOptions.getDrawableOnFail(options))
                .cacheInMemory(options.isCacheInMemory())
                .cacheOnDisk(options.isCacheOnDisk())
                .considerExifParams(options.isConsiderExifParams())
                .imageScaleType(options.getImageScaleType())
                .decodingOptions(options.getDecodingOptions())
                .delayBeforeLoading(options.getDelayBeforeLoading())
                .resetViewBeforeLoading(options.isResetViewBeforeLoading())
                .extraForDownloader(options.getExtraForDownloader())
                .preProcessor(preProcessor == null ? null : preProcessor::process)
                .postProcessor(postProcessor == null ? null : postProcessor::process)
                .displayer((bitmap, imageAware, loadedFrom) ->
                        displayer.onLoadingComplete(bitmap, new ImageAwareAdapter(imageAware), loadedFrom))
                .handler(options.getHandler())
                .build();
    }

    private static ImageLoadingListener toLoadingListener(final ImageLoadListener listener) {
        if (listener == null) {
            return null;
        }
        return new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                listener.onLoadingStarted(imageUri, view);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                listener.onLoadingFailed(imageUri, view, failReason);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                listener.onLoadingComplete(imageUri, view, loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                listener.onLoadingCancelled(imageUri, view);
            }
        };
    }

    /**
     * The tree's {@link ImageAware} over UIL's, for the tree's displayers.
     */
    private static class ImageAwareAdapter implements ImageAware {
        private final com.nostra13.universalimageloader.core.imageaware.ImageAware imageAware;

        ImageAwareAdapter(com.nostra13.universalimageloader.core.imageaware.ImageAware imageAware) {
            this.imageAware = imageAware;
        }

        @Override
        public int getWidth() {
            return imageAware.getWidth();
        }

        @Override
        public int getHeight() {
            return imageAware.getHeight();
        }

        @Override
        public ViewScaleType getViewScaleType() {
            return imageAware.getScaleType();
        }

        @Override
        public View getWrappedView() {
            return imageAware.getWrappedView();
        }

        @Override
        public boolean isCollected() {
            return imageAware.isCollected();
        }

        @Override
        public int getId() {
            return imageAware.getId();
        }

        @Override
        public boolean setImageDrawable(Drawable drawable) {
            return imageAware.setImageDrawable(drawable);
        }

        @Override
        public boolean setImageBitmap(Bitmap bitmap) {
            return imageAware.setImageBitmap(bitmap);
        }
    }
}

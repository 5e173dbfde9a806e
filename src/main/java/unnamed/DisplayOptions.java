/*
 * Holds an immutable set of image display settings that a Builder collects through chained setters
 * and passes over in one step when build() runs. Each placeholder, for an empty URI, a pending
 * load or a failure, can be given as a resource id or as a Drawable. The getImageOn methods
 * resolve that choice against a Resources object at call time. Builder.copyFrom reads an existing
 * instance through the static accessors at the end of the class, so a new set can start from an
 * old one. The constructor and copyFrom read the other class's private fields only through those
 * static accessors.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Every field is final and set once in the private constructor, so an instance can only come from
 * Builder.build(), which createDefaultOptions() also uses.
 */
public final class DisplayOptions {
    /**
     * A value of 0 means no resource id was given, and the matching Drawable field is used
     * instead.
     */
    private final int imageResForEmptyUri;
    private final int imageResOnLoading;
    private final int imageResOnFail;
    private final Drawable drawableForEmptyUri;
    private final Drawable drawableOnLoading;
    private final Drawable drawableOnFail;
    /**
     * This is the same Options object the Builder held at build time, not a copy, so a later
     * bitmapConfig call on that Builder also reaches this instance.
     */
    private final BitmapFactory.Options decodingOptions;
    /**
     * Taken from the builder's delayInMillis argument; shouldDelayBeforeLoading treats zero or a
     * negative value as no delay.
     */
    private final int delayBeforeLoading;
    private final Object extraForDownloader;
    private final ImageScaleType imageScaleType;
    private final boolean cacheInMemory;
    private final boolean cacheOnDisk;
    private final boolean resetViewBeforeLoading;
    private final boolean considerExifParams;
    private final BitmapProcessor preProcessor;
    private final BitmapProcessor postProcessor;
    /**
     * May be null, because the Builder starts with null and handler() accepts null.
     */
    private final Handler handler;
    private final boolean syncLoading;
    /**
     * Starts in the Builder as the result of ImageLoaderFactory.createUnlimitedMemoryCache(), and
     * displayer() can only replace it with a non-null value.
     */
    private final ImageLoadCallback displayer;

    /**
     * Copies the builder's current values. The builder stays usable afterwards, and two builds
     * from it share the same decodingOptions, extra, processor, displayer and handler objects.
     */
    private DisplayOptions(Builder builder) {
        this.imageResForEmptyUri = Builder.getImageResForEmptyUri(builder);
        this.imageResOnLoading = Builder.getImageResOnLoading(builder);
        this.imageResOnFail = Builder.getImageResOnFail(builder);
        this.drawableForEmptyUri = Builder.getDrawableForEmptyUri(builder);
        this.drawableOnLoading = Builder.getDrawableOnLoading(builder);
        this.drawableOnFail = Builder.getDrawableOnFail(builder);
        this.cacheInMemory = Builder.isCacheInMemory(builder);
        this.cacheOnDisk = Builder.isCacheOnDisk(builder);
        this.considerExifParams = Builder.isConsiderExifParams(builder);
        this.imageScaleType = Builder.getImageScaleType(builder);
        this.decodingOptions = Builder.getDecodingOptions(builder);
        this.delayBeforeLoading = Builder.getDelayBeforeLoading(builder);
        this.resetViewBeforeLoading = Builder.isResetViewBeforeLoading(builder);
        this.extraForDownloader = Builder.getExtraForDownloader(builder);
        this.preProcessor = Builder.getPreProcessor(builder);
        this.postProcessor = Builder.getPostProcessor(builder);
        this.displayer = Builder.getDisplayer(builder);
        this.handler = Builder.getHandler(builder);
        this.syncLoading = Builder.isSyncLoading(builder);
    }

    public boolean isCacheInMemory() {
        return cacheInMemory;
    }

    public boolean isCacheOnDisk() {
        return cacheOnDisk;
    }

    public Drawable getImageOnEmptyUri(Resources res) {
        // The resource id wins over the Drawable. If both an id of, say, 5 and a Drawable were
        // set, this returns res.getDrawable(5) and ignores the Drawable. With neither set, it
        // returns null.
        return imageResForEmptyUri != 0 ? res.getDrawable(imageResForEmptyUri) : drawableForEmptyUri;
    }

    public Drawable getImageOnFail(Resources res) {
        // Uses the same precedence as getImageOnEmptyUri: a nonzero imageResOnFail is looked up
        // through res on each call, and otherwise drawableOnFail is returned as stored.
        return imageResOnFail != 0 ? res.getDrawable(imageResOnFail) : drawableOnFail;
    }

    public Drawable getImageOnLoading(Resources res) {
        return imageResOnLoading != 0 ? res.getDrawable(imageResOnLoading) : drawableOnLoading;
    }

    public boolean hasImageOnEmptyUri() {
        // True when either source is set, so callers can check this before asking
        // getImageOnEmptyUri, which returns null exactly when this is false.
        return (drawableForEmptyUri != null || imageResForEmptyUri != 0);
    }

    public boolean hasImageOnFail() {
        return (drawableOnFail != null || imageResOnFail != 0);
    }

    public boolean hasImageOnLoading() {
        return (drawableOnLoading != null || imageResOnLoading != 0);
    }

    public boolean isConsiderExifParams() {
        return considerExifParams;
    }

    public ImageScaleType getImageScaleType() {
        return imageScaleType;
    }

    public BitmapFactory.Options getDecodingOptions() {
        return decodingOptions;
    }

    public int getDelayBeforeLoading() {
        return delayBeforeLoading;
    }

    public boolean isResetViewBeforeLoading() {
        return resetViewBeforeLoading;
    }

    public boolean shouldDelayBeforeLoading() {
        // Only strictly positive delays count. The default 0 and any negative value both give
        // false, while getDelayBeforeLoading still returns the raw stored value.
        return delayBeforeLoading > 0;
    }

    public Object getExtraForDownloader() {
        return extraForDownloader;
    }

    public BitmapProcessor getPreProcessor() {
        return preProcessor;
    }

    public BitmapProcessor getPostProcessor() {
        return postProcessor;
    }

    public boolean hasPreProcessor() {
        return preProcessor != null;
    }

    public boolean hasPostProcessor() {
        return postProcessor != null;
    }

    public ImageLoadCallback getDisplayer() {
        return displayer;
    }

    public Handler getHandler() {
        return handler;
    }

    public boolean isSyncLoading() {
        return syncLoading;
    }

    /**
     * Gives a Builder's defaults: no placeholders, no memory or disk caching, IN_SAMPLE_POWER_OF_2
     * scaling, a fresh BitmapFactory.Options, no delay, no processors, no handler, syncLoading
     * false and the factory displayer.
     */
    public static DisplayOptions createDefaultOptions() {
        return new Builder().build();
    }

    public static class Builder {
        private int imageResForEmptyUri = 0;
        private int imageResOnLoading = 0;
        private int imageResOnFail = 0;
        private Drawable drawableForEmptyUri = null;
        private Drawable drawableOnLoading = null;
        private Drawable drawableOnFail = null;
        private boolean cacheInMemory = false;
        private boolean cacheOnDisk = false;
        private boolean considerExifParams = false;
        /**
         * Used when imageScaleType is never called; the setter stores null without a check.
         */
        private ImageScaleType imageScaleType = ImageScaleType.IN_SAMPLE_POWER_OF_2;
        /**
         * Each Builder creates its own Options object, which bitmapConfig changes in place and
         * decodingOptions replaces.
         */
        private BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
        private int delayBeforeLoading = 0;
        private Object extraForDownloader = null;
        private boolean resetViewBeforeLoading = false;
        private BitmapProcessor preProcessor = null;
        private BitmapProcessor postProcessor = null;
        /**
         * The factory is called once for every new Builder, including the one inside
         * createDefaultOptions.
         */
        private ImageLoadCallback displayer = ImageLoaderFactory.createUnlimitedMemoryCache();
        private Handler handler = null;
        private boolean syncLoading = false;

        public Builder showImageForEmptyUri(int imageRes) {
            this.imageResForEmptyUri = imageRes;
            return this;
        }

        /**
         * @deprecated Use {@link Builder#showImageForEmptyUri(int)} instead
         */
        @Deprecated
        public Builder setImageForEmptyUri(int imageRes) {
            // Writes the same field as showImageForEmptyUri(int), so whichever of the two runs
            // last decides the resource id.
            this.imageResForEmptyUri = imageRes;
            return this;
        }

        public Builder showImageOnFail(int imageRes) {
            this.imageResOnFail = imageRes;
            return this;
        }

        public Builder showImageOnLoading(int imageRes) {
            this.imageResOnLoading = imageRes;
            return this;
        }

        public Builder showImageForEmptyUri(Drawable drawable) {
            // Setting a Drawable does not clear a resource id given earlier, and that id still
            // takes precedence when the options are read.
            this.drawableForEmptyUri = drawable;
            return this;
        }

        public Builder showImageOnFail(Drawable drawable) {
            this.drawableOnFail = drawable;
            return this;
        }

        public Builder showImageOnLoading(Drawable drawable) {
            this.drawableOnLoading = drawable;
            return this;
        }

        public Builder resetViewBeforeLoading(boolean resetViewBeforeLoading) {
            this.resetViewBeforeLoading = resetViewBeforeLoading;
            return this;
        }

        /**
         * Shorthand for cacheInMemory(true).
         */
        public Builder cacheInMemory() {
            this.cacheInMemory = true;
            return this;
        }

        public Builder cacheInMemory(boolean cacheInMemory) {
            this.cacheInMemory = cacheInMemory;
            return this;
        }

        @Deprecated
        public Builder enableCacheOnDisk() {
            // Has the same effect as cacheOnDisk(true).
            this.cacheOnDisk = true;
            return this;
        }

        public Builder cacheOnDisk(boolean cacheOnDisk) {
            this.cacheOnDisk = cacheOnDisk;
            return this;
        }

        @Deprecated
        public Builder enableConsiderExifParams() {
            this.considerExifParams = true;
            return this;
        }

        @Deprecated
        public Builder enableConsiderExifParams(boolean enabled) {
            // Delegates to considerExifParams, so both entry points set the same field the same
            // way.
            return considerExifParams(enabled);
        }

        public Builder considerExifParams(boolean considerExifParams) {
            this.considerExifParams = considerExifParams;
            return this;
        }

        public Builder imageScaleType(ImageScaleType imageScaleType) {
            this.imageScaleType = imageScaleType;
            return this;
        }

        public Builder bitmapConfig(Bitmap.Config bitmapConfig) {
            // The null check runs before the Options object is touched, so a rejected call leaves
            // the builder unchanged.
            if (bitmapConfig == null)
                throw new IllegalArgumentException("bitmapConfig can't be null");
            // Changes the current Options object in place, so order matters. Calling
            // decodingOptions(o) and then bitmapConfig(c) writes c into o itself. Calling
            // bitmapConfig(c) and then decodingOptions(o) drops c along with the old object.
            decodingOptions.inPreferredConfig = bitmapConfig;
            return this;
        }

        public Builder decodingOptions(BitmapFactory.Options decodingOptions) {
            if (decodingOptions == null)
                throw new IllegalArgumentException("decodingOptions can't be null");
            // Stores the caller's object by reference, so later bitmapConfig calls and the built
            // DisplayOptions both use that same object.
            this.decodingOptions = decodingOptions;
            return this;
        }

        public Builder delayBeforeLoading(int delayInMillis) {
            // Has no range check: negative values are stored, but shouldDelayBeforeLoading treats
            // them like 0.
            this.delayBeforeLoading = delayInMillis;
            return this;
        }

        public Builder extraForDownloader(Object extra) {
            this.extraForDownloader = extra;
            return this;
        }

        /**
         * Sets the processor for image pre-processing.
         */
        public Builder preProcessor(BitmapProcessor preProcessor) {
            this.preProcessor = preProcessor;
            return this;
        }

        public Builder postProcessor(BitmapProcessor postProcessor) {
            this.postProcessor = postProcessor;
            return this;
        }

        public Builder displayer(ImageLoadCallback displayer) {
            // The processors and the handler accept null to mean none, but the displayer must be
            // present.
            if (displayer == null)
                throw new IllegalArgumentException("displayer can't be null");
            this.displayer = displayer;
            return this;
        }

        public Builder handler(Handler handler) {
            this.handler = handler;
            return this;
        }

        /**
         * Copies all settings from the given options.
         */
        public Builder copyFrom(DisplayOptions options) {
            // Overwrites every field, including syncLoading. Settings made on this builder before
            // copyFrom are lost, and setter calls after it override the copied values.
            imageResForEmptyUri = DisplayOptions.getImageResForEmptyUri(options);
            imageResOnLoading = DisplayOptions.getImageResOnLoading(options);
            imageResOnFail = DisplayOptions.getImageResOnFail(options);
            drawableForEmptyUri = DisplayOptions.getDrawableForEmptyUri(options);
            drawableOnLoading = DisplayOptions.getDrawableOnLoading(options);
            drawableOnFail = DisplayOptions.getDrawableOnFail(options);
            cacheInMemory = DisplayOptions.isCacheInMemory(options);
            cacheOnDisk = DisplayOptions.isCacheOnDisk(options);
            considerExifParams = DisplayOptions.isConsiderExifParams(options);
            imageScaleType = DisplayOptions.getImageScaleType(options);
            // The Options object is shared with the source, so a later bitmapConfig on this
            // builder also changes what options.getDecodingOptions() returns.
            decodingOptions = DisplayOptions.getDecodingOptions(options);
            delayBeforeLoading = DisplayOptions.getDelayBeforeLoading(options);
            resetViewBeforeLoading = DisplayOptions.isResetViewBeforeLoading(options);
            preProcessor = DisplayOptions.getPreProcessor(options);
            postProcessor = DisplayOptions.getPostProcessor(options);
            extraForDownloader = DisplayOptions.getExtraForDownloader(options);
            displayer = DisplayOptions.getDisplayer(options);
            handler = DisplayOptions.getHandler(options);
            syncLoading = DisplayOptions.isSyncLoading(options);
            return this;
        }

        /**
         * Builds a configured {@link DisplayOptions} object
         */
        public DisplayOptions build() {
            // Each call creates a new instance from the builder's current state, so one builder
            // can produce several differently configured DisplayOptions between setter calls.
            return new DisplayOptions(this);
        }

        public Builder syncLoading(boolean syncLoading) {
            this.syncLoading = syncLoading;
            return this;
        }

        /**
         * The DisplayOptions constructor reads each builder field through this group of static
         * accessors.
         */
        public static int getImageResForEmptyUri(Builder builder) {
            return builder.imageResForEmptyUri;
        }

        public static int getImageResOnLoading(Builder builder) {
            return builder.imageResOnLoading;
        }

        public static int getImageResOnFail(Builder builder) {
            return builder.imageResOnFail;
        }

        public static Drawable getDrawableForEmptyUri(Builder builder) {
            return builder.drawableForEmptyUri;
        }

        public static Drawable getDrawableOnLoading(Builder builder) {
            return builder.drawableOnLoading;
        }

        public static Drawable getDrawableOnFail(Builder builder) {
            return builder.drawableOnFail;
        }

        public static boolean isCacheInMemory(Builder builder) {
            return builder.cacheInMemory;
        }

        public static boolean isCacheOnDisk(Builder builder) {
            return builder.cacheOnDisk;
        }

        public static boolean isConsiderExifParams(Builder builder) {
            return builder.considerExifParams;
        }

        public static ImageScaleType getImageScaleType(Builder builder) {
            return builder.imageScaleType;
        }

        public static BitmapFactory.Options getDecodingOptions(Builder builder) {
            return builder.decodingOptions;
        }

        public static int getDelayBeforeLoading(Builder builder) {
            return builder.delayBeforeLoading;
        }

        public static boolean isResetViewBeforeLoading(Builder builder) {
            return builder.resetViewBeforeLoading;
        }

        public static Object getExtraForDownloader(Builder builder) {
            return builder.extraForDownloader;
        }

        public static BitmapProcessor getPreProcessor(Builder builder) {
            return builder.preProcessor;
        }

        public static BitmapProcessor getPostProcessor(Builder builder) {
            return builder.postProcessor;
        }

        public static ImageLoadCallback getDisplayer(Builder builder) {
            return builder.displayer;
        }

        public static Handler getHandler(Builder builder) {
            return builder.handler;
        }

        public static boolean isSyncLoading(Builder builder) {
            return builder.syncLoading;
        }
    }

    /**
     * Builder.copyFrom uses these accessors to read an existing instance. They are the only shown
     * way to get the raw resource ids, which the instance methods expose only through the
     * resolving getters.
     */
    public static int getImageResForEmptyUri(DisplayOptions options) {
        return options.imageResForEmptyUri;
    }

    public static int getImageResOnLoading(DisplayOptions options) {
        return options.imageResOnLoading;
    }

    public static int getImageResOnFail(DisplayOptions options) {
        return options.imageResOnFail;
    }

    public static Drawable getDrawableForEmptyUri(DisplayOptions options) {
        return options.drawableForEmptyUri;
    }

    public static Drawable getDrawableOnLoading(DisplayOptions options) {
        return options.drawableOnLoading;
    }

    public static Drawable getDrawableOnFail(DisplayOptions options) {
        return options.drawableOnFail;
    }

    public static boolean isCacheInMemory(DisplayOptions options) {
        return options.cacheInMemory;
    }

    public static boolean isCacheOnDisk(DisplayOptions options) {
        return options.cacheOnDisk;
    }

    public static boolean isConsiderExifParams(DisplayOptions options) {
        return options.considerExifParams;
    }

    public static ImageScaleType getImageScaleType(DisplayOptions options) {
        return options.imageScaleType;
    }

    public static BitmapFactory.Options getDecodingOptions(DisplayOptions options) {
        return options.decodingOptions;
    }

    public static int getDelayBeforeLoading(DisplayOptions options) {
        return options.delayBeforeLoading;
    }

    public static boolean isResetViewBeforeLoading(DisplayOptions options) {
        return options.resetViewBeforeLoading;
    }

    public static Object getExtraForDownloader(DisplayOptions options) {
        return options.extraForDownloader;
    }

    public static BitmapProcessor getPreProcessor(DisplayOptions options) {
        return options.preProcessor;
    }

    public static BitmapProcessor getPostProcessor(DisplayOptions options) {
        return options.postProcessor;
    }

    public static ImageLoadCallback getDisplayer(DisplayOptions options) {
        return options.displayer;
    }

    public static Handler getHandler(DisplayOptions options) {
        return options.handler;
    }

    public static boolean isSyncLoading(DisplayOptions options) {
        return options.syncLoading;
    }
}

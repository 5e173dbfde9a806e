/*
 * Narrows Glide's RequestOptions so that its builder methods return ImageRequestOptions and
 * chained calls keep this type. Most static factories start from a new instance and apply one
 * setting. The default* getters instead build one shared instance per transformation or flag on
 * first call, pass it through autoClone and return that same object afterwards. Each override only
 * calls the superclass and casts the result. The cast holds because Glide returns the same object
 * or a clone of it, and a clone keeps the runtime class.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Every *Of factory follows this shape: a new instance with one option set, so a chain can
     * start from a single setting without touching a shared object.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy strategy) {
        return new ImageRequestOptions().diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions downsampleOf(@NonNull DownsampleStrategy strategy) {
        return new ImageRequestOptions().downsample(strategy);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions encodeFormatOf(@NonNull Bitmap.CompressFormat format) {
        return new ImageRequestOptions().encodeFormat(format);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions encodeQualityOf(@IntRange(from = 0, to = 100) int quality) {
        // The 0 to 100 range is only an annotation; this class does no check and passes the value
        // on unchanged.
        return new ImageRequestOptions().encodeQuality(quality);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions errorOf(@Nullable Drawable drawable) {
        // A null drawable is allowed by the annotation and goes straight to the superclass.
        return new ImageRequestOptions().error(drawable);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions errorResOf(@DrawableRes int resourceId) {
        // Resource-id counterpart of errorOf; each ends in the error overload that matches its
        // argument type.
        return new ImageRequestOptions().error(resourceId);
    }

    @CheckResult
    @NonNull
    public static <T> ImageRequestOptions optionOf(@NonNull Option<T> option, @NonNull T value) {
        // Generic over the option's value type, so the compiler requires value to match what
        // option holds.
        return new ImageRequestOptions().set(option, value);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions formatOf(@NonNull DecodeFormat format) {
        return new ImageRequestOptions().format(format);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions decodeTypeOf(@NonNull Class<?> clazz) {
        return new ImageRequestOptions().decode(clazz);
    }

    /**
     * Shared instances behind the default* getters; each stays null until its getter first runs
     * and is not reassigned afterwards.
     */
    private static ImageRequestOptions fitCenterInstance;
    private static ImageRequestOptions centerInsideInstance;
    private static ImageRequestOptions circleCropInstance;

    /**
     *
     * @return {@link #fitCenterInstance}
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions defaultFitCenter() {
        // The first call builds and stores the instance; later calls return that same object.
        if (fitCenterInstance == null) {
            // autoClone marks the shared instance so that later changes to it work on a copy
            // instead of altering the object every caller holds.
            fitCenterInstance =
                    new ImageRequestOptions().fitCenter().autoClone();
        }
        return fitCenterInstance;
    }

    /**
     *
     * @return {@link #centerInsideInstance}
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions defaultCenterInside() {
        // Same lazy pattern as defaultFitCenter, for center-inside.
        if (centerInsideInstance == null) {
            centerInsideInstance =
                    new ImageRequestOptions().centerInside().autoClone();
        }
        return centerInsideInstance;
    }

    /**
     *
     * @return {@link #circleCropInstance}
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions defaultCircleCrop() {
        if (circleCropInstance == null) {
            circleCropInstance =
                    new ImageRequestOptions().circleCrop().autoClone();
        }
        return circleCropInstance;
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions frameOf(@IntRange(from = 0) long frameTimeMicros) {
        // Selects a video frame by a time given in microseconds, as the parameter name says; the
        // annotation alone excludes negative times.
        return new ImageRequestOptions().frame(frameTimeMicros);
    }

    /**
     * Shared instances for center-crop, no-transform and no-animation, created lazily like the
     * three above.
     */
    private static ImageRequestOptions centerCropInstance;

    private static ImageRequestOptions dontTransformInstance;
    private static ImageRequestOptions dontAnimateInstance;

    /**
     *
     * @return {@link #centerCropInstance}
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions defaultCenterCrop() {
        if (centerCropInstance == null) {
            centerCropInstance =
                    new ImageRequestOptions().centerCrop().autoClone();
        }
        return centerCropInstance;
    }

    /**
     *
     * @return {@link #dontAnimateInstance}
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions defaultDontAnimate() {
        if (dontAnimateInstance == null) {
            dontAnimateInstance =
                    new ImageRequestOptions().dontAnimate().autoClone();
        }
        return dontAnimateInstance;
    }

    /**
     *
     * @return {@link #dontTransformInstance}
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions defaultDontTransform() {
        if (dontTransformInstance == null) {
            dontTransformInstance =
                    new ImageRequestOptions().dontTransform().autoClone();
        }
        return dontTransformInstance;
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions overrideSizeOf(int size) {
        // One size goes to the one-argument override; the overload below sets width and height
        // separately.
        return new ImageRequestOptions().override(size);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions overrideSizeOf(int width, int height) {
        return new ImageRequestOptions().override(width, height);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions placeholderResOf(@DrawableRes int resourceId) {
        return new ImageRequestOptions().placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions placeholderOf(@Nullable Drawable drawable) {
        return new ImageRequestOptions().placeholder(drawable);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions priorityOf(@NonNull Priority priority) {
        return new ImageRequestOptions().priority(priority);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions signatureOf(@NonNull Key signature) {
        return new ImageRequestOptions().signature(signature);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions skipMemoryCacheOf(boolean skipMemoryCache) {
        // Passing false here states the default explicitly: memory caching stays on.
        return new ImageRequestOptions().skipMemoryCache(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions timeoutOf(@IntRange(from = 0) int timeout) {
        return new ImageRequestOptions().timeout(timeout);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions sizeMultiplierOf(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // The 0 to 1 range comes only from the annotation; the value is forwarded unchanged.
        return new ImageRequestOptions().sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions transformOf(@NonNull Transformation<Bitmap> transformation) {
        // Applies one bitmap transformation; several at once go through the varargs transform.
        return new ImageRequestOptions().transform(transformation);
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    @CheckResult
    @NonNull
    public ImageRequestOptions apply(@NonNull BaseRequestOptions<?> o) {
        // Merges another options object of any BaseRequestOptions subtype into this one; the
        // result is cast back to this class.
        return (ImageRequestOptions) super.apply(o);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions centerInside() {
        // The four required transformations each cast the superclass result; the optional variants
        // below differ only in which superclass method they call.
        return (ImageRequestOptions) super.centerInside();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions centerCrop() {
        return (ImageRequestOptions) super.centerCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions fitCenter() {
        return (ImageRequestOptions) super.fitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions circleCrop() {
        return (ImageRequestOptions) super.circleCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.optionalFitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions optionalCenterCrop() {
        return (ImageRequestOptions) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions optionalCircleCrop() {
        return (ImageRequestOptions) super.optionalCircleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions timeout(@IntRange(from = 0) int value) {
        // From here on each override forwards its arguments untouched; the narrowed return type is
        // what keeps a chain such as placeholder(id).error(id) typed as ImageRequestOptions.
        return (ImageRequestOptions) super.timeout(value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions placeholder(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.placeholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions placeholder(@Nullable Drawable drawable) {
        // The compiler picks between the resource-id and Drawable overloads by the argument's
        // static type.
        return (ImageRequestOptions) super.placeholder(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions fallback(@Nullable Drawable drawable) {
        // No static factory uses fallback, so it is reached only by chaining from an existing
        // instance.
        return (ImageRequestOptions) super.fallback(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions fallback(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.fallback(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions error(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.error(resourceId);
    }

    @Override
    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public ImageRequestOptions theme(@Nullable Resources.Theme theme) {
        // The theme may be null and is passed on as is.
        return (ImageRequestOptions) super.theme(theme);
    }

    @Override
    @SuppressWarnings("CheckResult")
    @NonNull
    public ImageRequestOptions autoClone() {
        // The default* getters store the result of this call as their shared instance.
        return (ImageRequestOptions) super.autoClone();
    }

    @Override
    @NonNull
    public ImageRequestOptions lock() {
        // After lock, the superclass refuses further changes made through the builder methods.
        return (ImageRequestOptions) super.lock();
    }

    @CheckResult
    @SuppressWarnings("CheckResult")
    @Override
    public ImageRequestOptions clone() {
        // Covariant clone; the cast is valid because cloning keeps the runtime class
        // ImageRequestOptions.
        return (ImageRequestOptions) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions decode(@NonNull Class<?> clazz) {
        return (ImageRequestOptions) super.decode(clazz);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // Reached both from diskCacheStrategyOf and by chaining on an existing instance.
        return (ImageRequestOptions) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions encodeQuality(@IntRange(from = 0, to = 100) int value) {
        return (ImageRequestOptions) super.encodeQuality(value);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (ImageRequestOptions) super.encodeFormat(format);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions error(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.error(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions format(@NonNull DecodeFormat format) {
        return (ImageRequestOptions) super.format(format);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions frame(@IntRange(from = 0) long frameTimeMicros) {
        // frameOf starts a chain with this setter.
        return (ImageRequestOptions) super.frame(frameTimeMicros);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions override(int size) {
        return (ImageRequestOptions) super.override(size);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions override(int width, int height) {
        // overrideSizeOf(width, height) is the factory for this overload.
        return (ImageRequestOptions) super.override(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions priority(@NonNull Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions signature(@NonNull Key signature) {
        return (ImageRequestOptions) super.signature(signature);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (ImageRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions useAnimationPool(boolean value) {
        return (ImageRequestOptions) super.useAnimationPool(value);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions disallowHardwareConfig() {
        // No factory wraps this or useAnimationPool; both are reached only by chaining.
        return (ImageRequestOptions) super.disallowHardwareConfig();
    }

    @CheckResult
    @Override
    @NonNull
    public ImageRequestOptions dontTransform() {
        // dontTransform and dontAnimate are also exposed as shared instances through
        // defaultDontTransform and defaultDontAnimate.
        return (ImageRequestOptions) super.dontTransform();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions dontAnimate() {
        return (ImageRequestOptions) super.dontAnimate();
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ImageRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        // The generic setter optionOf uses; Y ties the value's type to the option's type.
        return (ImageRequestOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        // Bitmap-only optional transformation; the two-argument form below targets any resource
        // class.
        return (ImageRequestOptions) super.optionalTransform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ImageRequestOptions optionalTransform(@NonNull Class<Y> resourceClass,
            @NonNull Transformation<Y> transformation) {
        return (ImageRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions useUnlimitedSourceGeneratorsPool(
            boolean flag) {
        return (ImageRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @CheckResult
    @Override
    @NonNull
    public ImageRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        // True asks the superclass to load only from cache.
        return (ImageRequestOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @NonNull
    @CheckResult
    public final ImageRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        // Deprecated varargs form. It and the transform varargs form below are final because Java
        // allows @SafeVarargs on an instance method only if it is final or private.
        return (ImageRequestOptions) super.transforms(transformations);
    }

    @Override
    @SafeVarargs
    @NonNull
    @CheckResult
    public final ImageRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        // The transformations go to the superclass in the order given.
        return (ImageRequestOptions) super.transform(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.transform(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> ImageRequestOptions transform(@NonNull Class<Y> resourceClass,
            @NonNull Transformation<Y> transformation) {
        // Applies the transformation only to resources of resourceClass; Y makes the two arguments
        // agree.
        return (ImageRequestOptions) super.transform(resourceClass, transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions skipMemoryCache(boolean skip) {
        // skipMemoryCacheOf builds a new instance and calls this override.
        return (ImageRequestOptions) super.skipMemoryCache(skip);
    }

}

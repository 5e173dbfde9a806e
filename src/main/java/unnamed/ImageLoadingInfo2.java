/*
 * Bundles everything one image load needs: the source and target URIs, the memory-cache key, the
 * target size, both scale types, the downloader, and settings taken from a DisplayOptions. The
 * constructor reads the scale type, the extra downloader data, the sync flag and the decoding
 * options out of that DisplayOptions, so later reads do not go back to it. The decoding options
 * are copied field by field into a new BitmapFactory.Options owned by this instance. Every field
 * is final and set only in the constructor.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public class ImageLoadingInfo2 {

	/**
	 * Source location of the image, kept separate from targetUri, which the caller supplies
	 * independently.
	 */
	private final String uri;
	private final String memoryCacheKey;
	private final String targetUri;
	private final Size imageAware;
	private final ImageScaleType scaleType;
	private final ViewScaleType viewScaleType;
	private final ImageDownloader downloader;
	private final BitmapFactory.Options decodingOptions;
	private final boolean syncLoading;
	private final Object extraData;

	public ImageLoadingInfo2(String uri, String memoryCacheKey, String targetUri, Size imageAware,
                             ViewScaleType viewScaleType, ImageDownloader downloader, DisplayOptions options) {
		this.uri = uri;
		this.memoryCacheKey = memoryCacheKey;
		this.targetUri = targetUri;
		this.imageAware = imageAware;
		// The image scale type comes from the display options, while the view scale type comes
		// from its own constructor argument.
		this.scaleType = options.getImageScaleType();
		this.viewScaleType = viewScaleType;
		this.downloader = downloader;
		extraData = options.getExtraForDownloader();
		this.syncLoading = options.isSyncLoading();
		// A fresh Options object means changes made through getDecodingOptions() touch only this
		// instance's copy, not the object held by the display options.
		decodingOptions = new BitmapFactory.Options();
		copyOptions(options.getDecodingOptions(), decodingOptions);
	}

	/**
	 * Copies the fields that exist on every API level first, then adds the API 10 and API 11
	 * fields only when the running device has them. The copy is shallow: inTempStorage and
	 * inBitmap end up referencing the same array and Bitmap as the source.
	 */
	private void copyOptions(BitmapFactory.Options srcOptions, BitmapFactory.Options destOptions) {
		destOptions.inDensity = srcOptions.inDensity;
		destOptions.inDither = srcOptions.inDither;
		destOptions.inInputShareable = srcOptions.inInputShareable;
		destOptions.inJustDecodeBounds = srcOptions.inJustDecodeBounds;
		destOptions.inPreferredConfig = srcOptions.inPreferredConfig;
		destOptions.inPurgeable = srcOptions.inPurgeable;
		destOptions.inSampleSize = srcOptions.inSampleSize;
		destOptions.inScaled = srcOptions.inScaled;
		destOptions.inScreenDensity = srcOptions.inScreenDensity;
		destOptions.inTargetDensity = srcOptions.inTargetDensity;
		destOptions.inTempStorage = srcOptions.inTempStorage;
		// Both checks are independent, so on API 11 or later both helpers run. For example,
		// SDK_INT 14 copies inPreferQualityOverSpeed, then inBitmap and inMutable.
		if (Build.VERSION.SDK_INT >= 10) {
			copyOptionsApi10(srcOptions, destOptions);
		}
		if (Build.VERSION.SDK_INT >= 11) {
			copyOptionsApi11(srcOptions, destOptions);
		}
	}

	@TargetApi(10)
	private void copyOptionsApi10(BitmapFactory.Options srcOptions, BitmapFactory.Options destOptions) {
		destOptions.inPreferQualityOverSpeed = srcOptions.inPreferQualityOverSpeed;
	}

	@TargetApi(11)
	private void copyOptionsApi11(BitmapFactory.Options srcOptions, BitmapFactory.Options destOptions) {
		destOptions.inBitmap = srcOptions.inBitmap;
		destOptions.inMutable = srcOptions.inMutable;
	}

	public String getMemoryCacheKey() {
		return memoryCacheKey;
	}

	public BitmapFactory.Options getDecodingOptions() {
		return decodingOptions;
	}

	public Object getExtraData() {
		return extraData;
	}

	public ImageDownloader getDownloader() {
		return downloader;
	}

	public String getUri() {
		return uri;
	}

	public ImageScaleType getScaleType() {
		return scaleType;
	}

	public String getTargetUri() {
		return targetUri;
	}

	public Size getImageAware() {
		return imageAware;
	}

	public ViewScaleType getViewScaleType() {
		return viewScaleType;
	}

	public boolean isSyncLoading() {
		return syncLoading;
	}
}

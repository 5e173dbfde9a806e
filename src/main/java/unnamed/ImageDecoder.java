/*
 * Decodes an image stream into a Bitmap sized and oriented for its target. decode opens the
 * stream, first reads only bounds and mime type, and reads EXIF orientation for synchronously
 * loaded local JPEG files. It then rewinds or reopens the stream and decodes with an inSampleSize
 * chosen from the scale type. applyTransforms finishes the job by scaling exactly when the scale
 * type asks, mirroring and rotating per EXIF in one matrix, and recycling the intermediate bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes images to {@link Bitmap}, scales them to needed size
 */
public class ImageDecoder implements ImageDecoder2 {

	/**
	 * Message formats for ImageLoaderLog; the last placeholder receives the image URI.
	 */
	public static final String ERROR_NO_IMAGE_STREAM = "No stream for image [%s]";
	public static final String ERROR_CANT_DECODE_IMAGE = "Image can't be decoded [%s]";

	public static final String LOG_SUBSAMPLE_IMAGE = "Subsample original image (%1$s) to %2$s (scale = %3$d) [%4$s]";
	public static final String LOG_SCALE_IMAGE = "Scale subsampled image (%1$s) to %2$s (scale = %3$.5f) [%4$s]";
	public static final String LOG_ROTATE_IMAGE = "Rotate image on %1$d\u00B0 [%2$s]";
	public static final String LOG_FLIP_IMAGE = "Flip image horizontally [%s]";

	/**
	 * Gates only the verbose subsample, scale, flip and rotate logs; errors and the EXIF warning
	 * are logged regardless.
	 */
	public final boolean loggingEnabled;

	public ImageDecoder(boolean loggingEnabled) {
		this.loggingEnabled = loggingEnabled;
	}

	/**
	 * 判断图片是否为来自本地文件的JPEG
	 */
	private boolean isJpegFromFile(String imageUri, String detectedMimeType) {
		// equalsIgnoreCase returns false for a null mime type, so an undetected type never counts
		// as JPEG.
		return "image/jpeg".equalsIgnoreCase(detectedMimeType) && ImageDownloader.Scheme.ofUri(imageUri) == ImageDownloader.Scheme.FILE;
	}

	@Override
	public Bitmap decode(ImageLoadingInfo2 imageInfo) throws IOException {
		Bitmap bitmap = null;
		InputStream imageStream = getImageStream(imageInfo);
		// A missing stream is logged and yields null rather than an exception.
		if (imageStream == null) {
			ImageLoaderLog.logError(ERROR_NO_IMAGE_STREAM, imageInfo.getUri());
			return null;
		}
		DecodeResult probe;
		try {
			probe = probeImageSize(imageStream, imageInfo);
			// The bounds probe consumed the stream, so it must be rewound or reopened before the
			// real decode.
			imageStream = resetStream(imageStream, imageInfo);

			BitmapFactory.Options decodingOptions = createDecodeOptions(probe.imageSize, imageInfo);
			bitmap = BitmapFactory.decodeStream(imageStream, null, decodingOptions);
		} finally {
			// Closes the current stream, which after resetStream may be a reopened one, even when
			// probing or decoding throws.
			StreamUtils.closeQuietly(imageStream);
		}

		// BitmapFactory returns null for data it cannot decode; that is logged and null is
		// returned without transforms.
		if (bitmap == null) {
			ImageLoaderLog.logError(ERROR_CANT_DECODE_IMAGE, imageInfo.getUri());
		} else {
			ExifInfo exif = probe.exifInfo;
			// 执行所有变换
			bitmap = applyTransforms(bitmap, imageInfo, exif.rotation, exif.flipHorizontal);
		}
		return bitmap;
	}

	/**
	 * The scale is set first and flip and rotation are post-concatenated, so they act on the
	 * scaled image. Example: scale 0.5, flip and rotation 90 take a point (x, y) to (0.5x, 0.5y),
	 * then to (-0.5x, 0.5y), then turn it by 90 degrees.
	 */
	public Bitmap applyTransforms(Bitmap bitmap, ImageLoadingInfo2 imageInfo, int rotation, boolean flipHorizontal) {
		Matrix m = new Matrix();
		// 根据imageScaleType缩放图片
		ImageScaleType scaleType = imageInfo.getScaleType();
		// Only EXACTLY and EXACTLY_STRETCHED rescale here; other types rely on the inSampleSize
		// set during decoding.
		if (scaleType == ImageScaleType.EXACTLY || scaleType == ImageScaleType.EXACTLY_STRETCHED) {
			Size srcSize = new Size(bitmap.getWidth(), bitmap.getHeight(), rotation);
			float scale = ImageSizeUtils.computeImageScale(srcSize, imageInfo.getImageAware(), imageInfo.getViewScaleType(), scaleType == ImageScaleType.EXACTLY_STRETCHED);
			if (Float.compare(scale, 1f) != 0) {
				m.setScale(scale, scale);

				if (loggingEnabled) {
					ImageLoaderLog.logVerbose(LOG_SCALE_IMAGE, srcSize, srcSize.scale(scale), scale, imageInfo.getUri());
				}
			}
		}
		if (flipHorizontal) {
			m.postScale(-1, 1);

			if (loggingEnabled) {
				ImageLoaderLog.logVerbose(LOG_FLIP_IMAGE, imageInfo.getUri());
			}
		}
		if (rotation != 0) {
			m.postRotate(rotation);

			if (loggingEnabled) {
				ImageLoaderLog.logVerbose(LOG_ROTATE_IMAGE, rotation, imageInfo.getUri());
			}
		}
		// Filtering is on for smoother scaling. When createBitmap hands back the source bitmap
		// itself, that bitmap is the result and must not be recycled.
		Bitmap finalBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
		if (finalBitmap != bitmap) {
			bitmap.recycle();
		}
		return finalBitmap;
	}

	/**
	 * Reads and returns EXIF attributes of image
	 *
	 * @param imageUri Original image URI
	 */
	public ExifInfo readExifInfo(String imageUri) {
		int rotation = 0;
		boolean flip = false;
		try {
			// Scheme.FILE.crop strips the file scheme so ExifInterface gets a plain path.
			ExifInterface exif = new ExifInterface(ImageDownloader.Scheme.FILE.crop(imageUri));
			// A missing orientation tag defaults to ORIENTATION_NORMAL, which matches no case and
			// leaves rotation 0 with no flip.
			int exifRotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (exifRotation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotation = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotation = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotation = 270;
					break;
				case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
					flip = true;
					break;
				// Mirrored orientations become a horizontal flip plus a rotation; FLIP_VERTICAL,
				// for example, is a flip followed by a 180 degree turn.
				case ExifInterface.ORIENTATION_FLIP_VERTICAL:
					rotation = 180;
					flip = true;
					break;
				case ExifInterface.ORIENTATION_TRANSPOSE:
					rotation = 270;
					flip = true;
					break;
				case ExifInterface.ORIENTATION_TRANSVERSE:
					rotation = 90;
					flip = true;
					break;
			}
		} catch (IOException e) {
			// Unreadable EXIF is not fatal; the image is then decoded with no rotation or flip.
			ImageLoaderLog.logWarning("Can't read EXIF tags from file [%s]", imageUri);
		}
		return new ExifInfo(rotation, flip);
	}

	/**
	 * Create {@linkplain InputStream input stream} of image by incoming imageUri.
	 *
	 * @param imageInfo the info of loading.
	 * @return {@linkplain InputStream Input stream} of image
	 */
	public InputStream getImageStream(ImageLoadingInfo2 imageInfo) throws IOException {
		// The downloader is given the memory cache key, not getUri; decode handles a null result.
		return imageInfo.getDownloader().getStream(imageInfo.getMemoryCacheKey(), imageInfo.getExtraData());
	}

	/**
	 * Probe image, In order to  fetch image size, mimeType, exif tags etc.
	 */
	public DecodeResult probeImageSize(InputStream imageStream, ImageLoadingInfo2 imageInfo) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds only outWidth, outHeight and outMimeType are filled and no
		// pixels are allocated.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(imageStream, null, options);

		String imageUri = imageInfo.getMemoryCacheKey();
		ExifInfo fsInfo;
		// All other loads get the default of no rotation and no flip.
		if (imageInfo.isSyncLoading() && isJpegFromFile(imageUri, options.outMimeType)) {
			fsInfo = readExifInfo(imageUri);
		} else {
			fsInfo = new ExifInfo();
		}
		return new DecodeResult(new Size(options.outWidth, options.outHeight, fsInfo.rotation), fsInfo);
	}

	public BitmapFactory.Options createDecodeOptions(Size imageSize, ImageLoadingInfo2 imageInfo) {
		ImageScaleType scaleType = imageInfo.getScaleType();

		int scale;
		// 根据采样策略，按照合适的比率，自动进行缩放。缩放步骤之一。
		if (scaleType == ImageScaleType.NONE) {
			scale = 1;
		} else if (scaleType == ImageScaleType.NONE_SAFE) {
			scale = ImageSizeUtils.computeMinImageSampleSize(imageSize);
		} else {
			scale = ImageSizeUtils.computeImageSampleSize(imageSize, imageInfo.getImageAware(), imageInfo.getViewScaleType(), scaleType == ImageScaleType.IN_SAMPLE_POWER_OF_2);
		}

		if (scale > 1 && loggingEnabled) {
			ImageLoaderLog.logVerbose(LOG_SUBSAMPLE_IMAGE, imageSize, imageSize.divide(scale), scale, imageInfo.getUri());
		}

		// The options object from imageInfo is changed in place and returned, so it keeps this
		// inSampleSize afterwards.
		BitmapFactory.Options decodingOptions = imageInfo.getDecodingOptions();
		decodingOptions.inSampleSize = scale;
		return decodingOptions;
	}

	public InputStream resetStream(InputStream imageStream, ImageLoadingInfo2 imageInfo) throws IOException {
		// reset rewinds only to an earlier mark; if marks are unsupported or reset throws, the
		// stream is closed and opened again from the downloader.
		if (imageStream.markSupported()) {
			try {
				imageStream.reset();
				return imageStream;
			} catch (IOException ignored) {
			}
		}

		StreamUtils.closeQuietly(imageStream);
		// Cannot reset input stream. Try to reopen stream
		return getImageStream(imageInfo);
	}

	/**
	 * Orientation taken from EXIF: rotation in degrees (0, 90, 180 or 270 from readExifInfo) and
	 * whether to mirror horizontally; the no-argument form means neither.
	 */
	public static class ExifInfo {

		public final int rotation;
		public final boolean flipHorizontal;

		public ExifInfo() {
			this.rotation = 0;
			this.flipHorizontal = false;
		}

		public ExifInfo(int rotation, boolean flipHorizontal) {
			this.rotation = rotation;
			this.flipHorizontal = flipHorizontal;
		}
	}

	/**
	 * Result of how to decode image.
	 */
	public static class DecodeResult {
		/**
		 * Size from the bounds probe, built with the EXIF rotation, kept with the EXIF info used
		 * later for transforms.
		 */
		public final Size imageSize;
		public final ExifInfo exifInfo;

		public DecodeResult(Size imageSize, ExifInfo exifInfo) {
			this.imageSize = imageSize;
			this.exifInfo = exifInfo;
		}
	}
}

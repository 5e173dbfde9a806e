package unnamed;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;

/**
 * Sample size and scale of decoded images; UIL's ImageSizeUtils for the tree's {@link Size}.
 */
public final class ImageSizeUtils {

    private ImageSizeUtils() {
    }

    public static int computeImageSampleSize(Size srcSize, Size targetSize, ViewScaleType viewScaleType,
                                             boolean powerOf2Scale) {
        return com.nostra13.universalimageloader.utils.ImageSizeUtils.computeImageSampleSize(toImageSize(srcSize),
                toImageSize(targetSize), viewScaleType, powerOf2Scale);
    }

    public static int computeMinImageSampleSize(Size srcSize) {
        return com.nostra13.universalimageloader.utils.ImageSizeUtils.computeMinImageSampleSize(toImageSize(srcSize));
    }

    public static float computeImageScale(Size srcSize, Size targetSize, ViewScaleType viewScaleType, boolean stretch) {
        return com.nostra13.universalimageloader.utils.ImageSizeUtils.computeImageScale(toImageSize(srcSize),
                toImageSize(targetSize), viewScaleType, stretch);
    }

    private static ImageSize toImageSize(Size size) {
        return new ImageSize(size.getWidth(), size.getHeight());
    }
}

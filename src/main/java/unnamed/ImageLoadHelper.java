/*
 * Static helpers around Universal Image Loader: cache directories named by a decoded constant,
 * display options with memory and disk caching, filename extension checks and a one-call image
 * display. displayImage uses the options from getDefaultDisplayOptions, which in turn come from
 * buildDisplayOptions with a duration of 250.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class ImageLoadHelper {

    private static final String DIR_NAME = StringDecoder.decode("");

    public static File getInternalCacheDir(Context context) {
        // Uses the one-argument StorageUtils form with its default storage preference; only the
        // file object is built and no directory is created.
        File appCacheDir = StorageUtils.getCacheDirectory(context);
        File cacheDir = new File(appCacheDir, DIR_NAME);
        return cacheDir;
    }

    public static File getExternalCacheDir(Context context) {
        // false tells StorageUtils not to prefer external storage when it picks the app cache
        // directory.
        File appCacheDir = StorageUtils.getCacheDirectory(context, false);
        File cacheDir = new File(appCacheDir, DIR_NAME);
        return cacheDir;
    }

    public static DisplayOptions getDefaultDisplayOptions() {
        return buildDisplayOptions(250);
    }

    public static DisplayOptions buildDisplayOptions(int duration) {
        // RGB_565 uses 2 bytes per pixel instead of 4, halving bitmap memory with no alpha
        // channel. EXACTLY scales to the target size, and a white color is shown when the URI is
        // empty.
        return  new DisplayOptions.Builder()
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(true)
                .displayer(new AnimatedDisplayer(duration))
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .showImageForEmptyUri(android.R.color.white)
                .build();
    }

    public static String getFileExtension(String fileName) {
        if(fileName == null)
            return "";

        // Takes the text after the last occurrence of the decoded separator, lowercased. Null
        // input, or no separator at all, returns "".
        int point = fileName.lastIndexOf(StringDecoder.decode(""));

        if(point != -1)
            return fileName.substring(point + 1).toLowerCase();

        return "";
    }

    public static boolean isImageFile(String filename) {
        //获取拓展名  
        String extension = getFileExtension(filename);
        //判断是否图片  
        if (extension == null) return false;

        // True only when the extension equals one of eight decoded constants; getFileExtension
        // never returns null, so an unmatched or empty extension gives false.
        return extension.equals(StringDecoder.decode("")) || extension.equals(StringDecoder.decode(""))
                || extension.equals(StringDecoder.decode("")) || extension.equals(StringDecoder.decode(""))
                || extension.equals(StringDecoder.decode("")) || extension.equals(StringDecoder.decode(""))
                || extension.equals(StringDecoder.decode("")) || extension.equals(StringDecoder.decode(""));
    }

    public static void displayImage(String url, ImageView img) {
        // No loading listener is passed, so completion and failure are not reported to the caller.
        ImageLoader.getInstance().displayImage(url, img, getDefaultDisplayOptions(), null);
    }

}

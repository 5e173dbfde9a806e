package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;

/**
 * Decodes an image into a {@link Bitmap}.
 */
public interface ImageDecoder2 {

    Bitmap decode(ImageLoadingInfo2 imageInfo) throws IOException;
}

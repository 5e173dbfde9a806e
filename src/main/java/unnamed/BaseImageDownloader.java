package unnamed;

import android.content.Context;

/**
 * Gets image streams from the network, files, content, assets and drawables (UIL's BaseImageDownloader).
 */
public class BaseImageDownloader extends com.nostra13.universalimageloader.core.download.BaseImageDownloader {

    public BaseImageDownloader(Context context) {
        super(context);
    }
}

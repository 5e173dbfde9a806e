package unnamed;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.Closeable;

public final class StreamUtils {

    private StreamUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        IoUtils.closeSilently(closeable);
    }
}

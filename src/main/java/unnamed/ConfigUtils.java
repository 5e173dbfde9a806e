package unnamed;

import android.content.Context;

/** Local switches of the junk scan. */
public class ConfigUtils {

    /** Whether big files are scanned quietly in the background instead of being listed; off: they are listed. */
    public static boolean isBackgroundBigFileScan(Context context) {
        return false;
    }
}

package unnamed;

import android.content.Context;

/** Whether the phone's protection problems are fixed: the antivirus ran within the last day. */
public class FixStatusChecker {

    private static final long VALID_MILLIS = 24L * 60 * 60 * 1000;

    public static boolean isFixed(Context context) {
        return System.currentTimeMillis() - CleanRecordStore.getInstance().getVirusScanTime() < VALID_MILLIS;
    }
}

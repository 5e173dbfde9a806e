package unnamed;

/** The record of the last junk clean; kept in the same store that the home card and widgets read (CleanRecordStore). */
public class CleanRecordUtils {

    private static final String KEY_CLEAN_ALL = "record_last_clean_all";

    public static long getLastCleanTime() {
        return MmkvStore.getLong(CleanRecordStore.KEY_CLEAN, 0L);
    }

    public static void setLastCleanTime(long time) {
        MmkvStore.putLong(CleanRecordStore.KEY_CLEAN, time);
    }

    public static long getLastCleanSize() {
        return MmkvStore.getLong(CleanRecordStore.KEY_CLEANED_SIZE, 0L);
    }

    public static void setLastCleanSize(long size) {
        MmkvStore.putLong(CleanRecordStore.KEY_CLEANED_SIZE, size);
    }

    public static boolean isLastCleanAll() {
        return MmkvStore.getBoolean(KEY_CLEAN_ALL, false);
    }

    public static void setLastCleanAll(boolean all) {
        MmkvStore.putBoolean(KEY_CLEAN_ALL, all);
    }
}

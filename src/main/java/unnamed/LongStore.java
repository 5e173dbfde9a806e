package unnamed;

/** Long values kept across starts. */
public final class LongStore {

    private LongStore() {
    }

    public static long getLong(String key) {
        return MmkvStore.getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        MmkvStore.putLong(key, value);
    }
}

package unnamed;

/**
 * The system's nanosecond time source that the system ticker reads (Guava's Platform.systemNanoTime).
 */
public final class TimeSource {
    private TimeSource() {}

    public static long currentTicks() {
        return System.nanoTime();
    }
}

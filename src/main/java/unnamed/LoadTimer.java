/*
 * Static stopwatch for load timing shared by the whole process. start() and startSecondTimer()
 * record start times and enable reporting, and stop() disables it. Each log method does nothing
 * while disabled; otherwise it computes elapsed milliseconds, picks status and network-status
 * labels from its flags, passes them to StatisticsReporter2 and records a formatted line with
 * Logger2.
 */
package unnamed;

// Measures load durations and reports them together with a status
public class LoadTimer {

    private static final String tag = StringDecoder.decode("");
    /**
     * Set by start() and read by every log method except logElapsedSinceSecondStart, so start()
     * must run before those calls; until then it holds 0.
     */
    private static long startTime;
    /**
     * Second stage start, set by startSecondTimer() and read only by logElapsedSinceSecondStart.
     */
    private static long stageStartTime;

    /**
     * One flag guards both timers: stop() silences all log methods, and either start call
     * re-enables all of them.
     */
    private static boolean enabled = false;

    public static void start() {
        startTime = System.currentTimeMillis();
        enabled = true;
    }

    public static void stop() {
        // Leaves the start times untouched; a later startSecondTimer() re-enables the methods that
        // measure from the earlier startTime too.
        enabled = false;
    }

    public static void logElapsedWithNetState(boolean success) {
        if (!enabled) {
            return;
        }
        // Elapsed milliseconds since start(), e.g. start at 1000 and log at 1450 gives 450.
        long duration = System.currentTimeMillis() - startTime;
        String status = success? StringDecoder.decode(""): StringDecoder.decode("");
        // The value from AdSettings2.isEnabled() picks one of two network-status labels for the
        // report.
        boolean netConnected = AdSettings2.isEnabled();
        String netStatus = netConnected? StringDecoder.decode(""): StringDecoder.decode("");
        StatisticsReporter2.reportElapsed(StringDecoder.decode(""), status, duration, netStatus);
        Logger2.logAndRecord(tag, String.format(StringDecoder.decode(""), duration));
    }

    public static void startSecondTimer() {
        stageStartTime = System.currentTimeMillis();
        enabled = true;
    }

    public static void logElapsedSinceSecondStart(boolean success) {
        if (!enabled) {
            return;
        }
        long duration = System.currentTimeMillis() - stageStartTime;
        String status = success? StringDecoder.decode(""): StringDecoder.decode("");
        // Sends an empty network-status label, unlike the net-state variants.
        StatisticsReporter2.reportElapsed(StringDecoder.decode(""), status, duration, "");
        Logger2.logAndRecord(tag, String.format(StringDecoder.decode(""), duration));
    }

    public static void logElapsed(boolean success) {
        if (!enabled) {
            return;
        }
        long duration = System.currentTimeMillis() - startTime;
        String status = success? StringDecoder.decode(""): StringDecoder.decode("");
        StatisticsReporter2.reportElapsed(StringDecoder.decode(""), status, duration, "");
        Logger2.logAndRecord(tag, String.format(StringDecoder.decode(""), duration));
    }

    public static void logElapsedNetState(boolean success) {
        if (!enabled) {
            return;
        }
        long duration = System.currentTimeMillis() - startTime;
        String status = success? StringDecoder.decode(""): StringDecoder.decode("");
        boolean netConnected = AdSettings2.isEnabled();
        String netStatus = netConnected? StringDecoder.decode(""): StringDecoder.decode("");
        StatisticsReporter2.reportElapsed(StringDecoder.decode(""), status, duration, netStatus);
        Logger2.logAndRecord(tag, String.format(StringDecoder.decode(""), duration));
    }

    public static void logElapsedNoFlag() {
        if (!enabled) {
            return;
        }
        long duration = System.currentTimeMillis() - startTime;
        boolean netConnected = AdSettings2.isEnabled();
        String netStatus = netConnected? StringDecoder.decode(""): StringDecoder.decode("");
        // Sends an empty status label because this variant takes no success flag.
        StatisticsReporter2.reportElapsed(StringDecoder.decode(""), "", duration, netStatus);
        Logger2.logAndRecord(tag, String.format(StringDecoder.decode(""), duration));
    }

    public static void logElapsedWithNetAndFlag(boolean b) {
        if (!enabled) {
            return;
        }
        long duration = System.currentTimeMillis() - startTime;
        boolean netConnected = AdSettings2.isEnabled();
        String netStatus = netConnected? StringDecoder.decode(""): StringDecoder.decode("");
        // Same as logElapsedWithNetState except that the status label is chosen inline from b.
        StatisticsReporter2.reportElapsed(StringDecoder.decode(""), b? StringDecoder.decode(""): StringDecoder.decode(""), duration, netStatus);
        Logger2.logAndRecord(tag, String.format(StringDecoder.decode(""), duration));
    }
}

package unnamed;

/** Reports of the home screen and the permission requests. */
public final class StatsReporter {

    private StatsReporter() {
    }

    public static void trackEvent(String event, String value) {
        StatisticsReporter2.reportEvent(event, value);
    }

    public static void track(String event, Object result, String source) {
        StatisticsReporter2.reportEvent(event, result, source);
    }
}

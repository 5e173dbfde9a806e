package unnamed;

/** Reports one step of an ad helper as an analytics event. */
public final class StatReporter {

    private StatReporter() {
    }

    public static void report(String event) {
        StatisticsReporter2.trackEvent(event);
    }
}

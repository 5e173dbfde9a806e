/*
 * Holds static flags and a pending string, and tracks day changes: markToday saves today's
 * DAY_OF_YEAR through SpHelper, and isNewDay stays false until that value differs.
 */
package unnamed;

import java.util.Calendar;

public class DailyDayTracker {

    private static final String DAY_KEY = StringDecoder.decode("");
    private static boolean active;
    private static boolean enabled;
    private static String pendingValue;

    public static String getPendingValue() {
        return pendingValue;
    }

    public static boolean isActive() {
        return active;
    }

    public static boolean isNewDay() {
        int now = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // A missing key reads as 0, which never matches because DAY_OF_YEAR starts at 1. Only
        // day-of-year is compared, so day 45 of a later year reads as not new.
        int day = SpHelper.getInt(DAY_KEY, 0);
        return day != now;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        DailyDayTracker.enabled = enabled;
    }

    public static void markToday() {
        int now = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        SpHelper.putInt(DAY_KEY, now);
    }

    public static void setActive(boolean active) {
        DailyDayTracker.active = active;
    }

    public static void setPendingValue(String pendingValue) {
        DailyDayTracker.pendingValue = pendingValue;
    }
}

package unnamed;

import java.util.Locale;

/**
 * Formats a duration value to four significant digits for the stopwatch's text (Guava's Platform.formatCompact4Digits).
 */
public final class DoubleFormatter {
    private DoubleFormatter() {}

    public static String format(double value) {
        return String.format(Locale.ROOT, "%.4g", value);
    }
}

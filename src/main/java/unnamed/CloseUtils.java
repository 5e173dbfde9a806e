package unnamed;

import java.util.logging.Logger;

/**
 * Holds the logger that close failures are reported to (Guava's Closeables.logger).
 */
public final class CloseUtils {
    private CloseUtils() {}

    public static final Logger logger = Logger.getLogger(CloseUtils.class.getName());
}

/*
 * Flushes a Flushable and either logs or rethrows an IOException, depending on a flag;
 * flushUnchecked is the variant that always logs.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;

import java.io.Flushable;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

@Beta
@GwtIncompatible
public final class Flushables {
    private static final Logger logger = Logger.getLogger(Flushables.class.getName());

    private Flushables() {
    }

    /**
     * Passes true, so flush cannot throw IOException; the catch logs at SEVERE only if that ever
     * fails to hold.
     */
    public static void flushUnchecked(Flushable flushable) {
        try {
            flush(flushable, true);
        } catch (IOException e) {
            logger.log(Level.SEVERE, "IOException should not have been thrown.", e);
        }
    }

    /**
     * With swallowIOException false the exception propagates unchanged; with true it is logged at
     * WARNING and the method returns normally.
     */
    public static void flush(Flushable flushable, boolean swallowIOException) throws IOException {
        try {
            flushable.flush();
        } catch (IOException e) {
            if (!swallowIOException) {
                throw e;
            }
            logger.log(Level.WARNING, "IOException thrown while flushing Flushable.", e);
        }
    }
}

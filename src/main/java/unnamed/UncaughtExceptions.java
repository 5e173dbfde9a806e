/*
 * Provides an uncaught-exception handler that logs the failing thread and throwable, then ends the
 * process with status 1. Installing it means any throwable that escapes a thread stops the whole
 * runtime.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.VisibleForTesting;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

@GwtIncompatible
public final class UncaughtExceptions {
    private UncaughtExceptions() {
    }

    public static Thread.UncaughtExceptionHandler createExitHandler() {
        return new UncaughtExceptions.ExitOnUncaught(Runtime.getRuntime());
    }

    @VisibleForTesting
    public static final class ExitOnUncaught implements Thread.UncaughtExceptionHandler {
        private static final Logger LOGGER = Logger.getLogger(UncaughtExceptions.ExitOnUncaught.class.getName());
        private final Runtime runtime;

        /**
         * The exit call goes through the Runtime given here, not through System.exit.
         */
        public ExitOnUncaught(Runtime runtime) {
            this.runtime = runtime;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable error) {
            // If logging itself throws, both messages are printed to stderr instead. The finally
            // block makes sure exit runs on every path.
            try {
                LOGGER.log(Level.SEVERE, String.format(Locale.ROOT, "Caught an exception in %s.  Shutting down.", new Object[]{thread}), error);
            } catch (Throwable loggingError) {
                System.err.println(error.getMessage());
                System.err.println(loggingError.getMessage());
            } finally {
                // Status 1 marks an abnormal shutdown; this call does not return normally.
                this.runtime.exit(1);
            }

        }
    }
}

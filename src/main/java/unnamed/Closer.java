/*
 * Collects Closeable resources and closes them together in reverse order of registration, so that
 * one failure propagates and any others are attached to it or logged. Callers register resources,
 * pass a caught throwable to one of the rethrow methods, which records it in thrown and throws it
 * back out, and call close last. close treats the recorded throwable as the primary one, hands
 * later close failures to the Suppressor given at construction, and throws only when nothing was
 * recorded through rethrow. The default suppressor uses Throwable.addSuppressed when reflection
 * finds it and otherwise logs.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.VisibleForTesting;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.logging.Level;
import com.google.common.base.Preconditions;

@Beta
@GwtIncompatible
public final class Closer implements Closeable {

    /**
     * Chosen once when the class initializes; create() passes it to every Closer it builds.
     */
    private static final Suppressor defaultSuppressor =
            ReflectiveSuppressor.isAvailable()
                    ? ReflectiveSuppressor.INSTANCE
                    : LoggingSuppressor.INSTANCE;

    @VisibleForTesting
    public final Suppressor suppressor;

    /**
     * register adds with addFirst and close takes with removeFirst, so the deque works as a stack
     * and the last resource registered is closed first.
     */
    private final Deque<Closeable> closeables = new ArrayDeque<Closeable>(4);
    /**
     * Written by every rethrow variant and read by close; it stays null if no rethrow method ran.
     */
    private Throwable thrown;

    /**
     * Creates a new {@code Closer}.
     */
    @VisibleForTesting
    public Closer(Suppressor suppressor) {
        // A null suppressor fails here, not later inside close.
        this.suppressor = Preconditions.checkNotNull(suppressor);
    }

    /** Creates a new {@code Closer}. */
    public static Closer create() {
        return new Closer(defaultSuppressor);
    }

    /**
     * Registers the given {@code closeable} to be closed when this {@code Closer} is {@linkplain
     * #close closed}.
     *
     * @return the given {@code closeable}
     */
    @CanIgnoreReturnValue
    public <C extends Closeable> C register(C closeable) {
        // Null is returned unchanged without being registered. Registering the same object twice
        // makes close close it twice.
        if (closeable != null) {
            closeables.addFirst(closeable);
        }

        return closeable;
    }

    /**
     * Never returns normally: e is recorded, rethrown if the check finds an IOException, and
     * otherwise wrapped. The RuntimeException return type lets callers write throw
     * closer.rethrow(e) so the compiler sees the branch end.
     */
    public RuntimeException rethrow(Throwable e) throws IOException {
        Preconditions.checkNotNull(e);
        thrown = e;
        ThrowableUtils.throwIfInstanceOf(e, IOException.class);

        // wrap all other exceptions in a runtime exception
        throw new RuntimeException(e);
    }

    /**
     * Like rethrow, but an instance of declaredType is also rethrown as is; IOException is checked
     * first.
     */
    public <X extends Exception> RuntimeException rethrowAs(Throwable e, Class<X> declaredType)
            throws IOException, X {
        Preconditions.checkNotNull(e);
        thrown = e;
        ThrowableUtils.throwIfInstanceOf(e, IOException.class);
        ThrowableUtils.throwIfInstanceOf(e, declaredType);

        // wrap all other exceptions in a runtime exception
        throw new RuntimeException(e);
    }

    /**
     * Anything matching neither IOException nor either declared type ends up wrapped in a
     * RuntimeException.
     */
    public <X1 extends Exception, X2 extends Exception> RuntimeException rethrowAs(
            Throwable e, Class<X1> declaredType1, Class<X2> declaredType2) throws IOException, X1, X2 {
        Preconditions.checkNotNull(e);
        thrown = e;
        ThrowableUtils.throwIfInstanceOf(e, IOException.class);
        ThrowableUtils.throwIfAnyInstanceOf(e, declaredType1, declaredType2);

        // wrap all other exceptions in a runtime exception
        throw new RuntimeException(e);
    }

    @Override
    public void close() throws IOException {
        // Starting from the recorded throwable keeps a failure from the guarded code primary over
        // any close failure.
        Throwable throwable = thrown;

        // close closeables in LIFO order
        while (!closeables.isEmpty()) {
            Closeable closeable = closeables.removeFirst();
            try {
                closeable.close();
            } catch (Throwable otherException) {
                // With nothing recorded, the first close failure becomes primary and later ones
                // are suppressed onto it; the loop keeps closing, so one failing resource does not
                // leave the rest open.
                if (throwable == null) {
                    throwable = otherException;
                } else {
                    suppressor.suppress(closeable, throwable, otherException);
                }
            }
        }

        // A throwable recorded through rethrow was already thrown to the caller, so it is not
        // thrown again. A close failure is rethrown if it is an IOException and otherwise wrapped
        // in an AssertionError. With the deque now empty, a second close does nothing.
        if (thrown == null && throwable != null) {
            ThrowableUtils.throwIfInstanceOf(throwable, IOException.class);
            throw new AssertionError(throwable);
        }
    }

    @VisibleForTesting
    public interface Suppressor {
        void suppress(Closeable closeable, Throwable thrown, Throwable thrownFromClose);
    }

    @VisibleForTesting
    public static final class ReflectiveSuppressor implements Suppressor {

        public static final ReflectiveSuppressor INSTANCE = new ReflectiveSuppressor();
        /**
         * Looked up once when the class loads; null means Throwable has no public
         * addSuppressed(Throwable).
         */
        public static final Method addSuppressedMethod = findAddSuppressed();

        private static Method findAddSuppressed() {
            try {
                return Throwable.class.getMethod("addSuppressed", Throwable.class);
            } catch (Throwable e) {
                return null;
            }
        }

        public static boolean isAvailable() {
            return addSuppressedMethod != null;
        }

        @Override
        public void suppress(Closeable closeable, Throwable thrown, Throwable thrownFromClose) {
            // a throwable cannot suppress itself
            if (thrown == thrownFromClose) {
                return;
            }
            try {
                // Any failure of the reflective call, including one thrown by addSuppressed
                // itself, is caught below.
                addSuppressedMethod.invoke(thrown, thrownFromClose);
            } catch (Throwable e) {
                // fall back to logging
                LoggingSuppressor.INSTANCE.suppress(closeable, thrown, thrownFromClose);
            }
        }
    }

    @VisibleForTesting
    public static final class LoggingSuppressor implements Suppressor {

        public static final LoggingSuppressor INSTANCE = new LoggingSuppressor();

        @Override
        public void suppress(Closeable closeable, Throwable thrown, Throwable thrownFromClose) {
            // Logs only the close failure, with the closeable's string form in the message; thrown
            // is neither logged nor changed.
            CloseUtils.logger.log(
                    Level.WARNING,
                    "Suppressing exception thrown when closing " + closeable,
                    thrownFromClose);
        }
    }
}

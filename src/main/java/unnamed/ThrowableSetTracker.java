package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.Sets;
import com.google.j2objc.annotations.ReflectionSupport;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * An abstraction of an object that keeps track of the set of exceptions that have been received and
 * the initial size of the set and atomically updates the remaining size of the set as each
 * exception is retrieved.
 */
@GwtCompatible(emulated = true)
@ReflectionSupport(value = ReflectionSupport.Level.FULL)
public abstract class ThrowableSetTracker {

    private static final Logger LOGGER = Logger.getLogger(ThrowableSetTracker.class.getName());

    public abstract static class AtomicHelper {
        private AtomicHelper() {}

        /**
         * Atomic compare and set operation which performs the following steps
         *
         * <pre>{@code
         * 1 if thisReference's content == expected
         * 2     set thisReference's content to newValue
         * }</pre>
         */
        public abstract void compareAndSetSeenExceptions(
                ThrowableSetTracker reference,
                Set<Throwable> expected,
                Set<Throwable> newValue);

        /**
         * Atomic update method which performs the following steps. Returns the new updated value.
         *
         * <pre>{@code
         * 1 thisReference's content -= 1
         * 2 return thisReference's content
         * }</pre>
         */
        public abstract int decrementRemaining(ThrowableSetTracker thisReference);
    }

    public static final class UpdaterAtomicHelper extends AtomicHelper {
        public final AtomicReferenceFieldUpdater<ThrowableSetTracker, Set<Throwable>>
                seenExceptionsUpdater;
        public final AtomicIntegerFieldUpdater<ThrowableSetTracker> remainingUpdater;

        public UpdaterAtomicHelper(
                AtomicReferenceFieldUpdater seenExceptionsUpdater,
                AtomicIntegerFieldUpdater remainingUpdater) {
            this.seenExceptionsUpdater = seenExceptionsUpdater;
            this.remainingUpdater = remainingUpdater;
        }

        @Override
        public void compareAndSetSeenExceptions(
                ThrowableSetTracker reference, Set<Throwable> expect, Set<Throwable> update) {
            seenExceptionsUpdater.compareAndSet(reference, expect, update);
        }

        @Override
        public int decrementRemaining(ThrowableSetTracker callback) {
            return remainingUpdater.decrementAndGet(callback);
        }
    }

    public static final class SynchronizedAtomicHelper extends AtomicHelper {
        private SynchronizedAtomicHelper() {}

        @Override
        public void compareAndSetSeenExceptions(
                ThrowableSetTracker reference, Set<Throwable> expect, Set<Throwable> update) {
            synchronized (reference) {
                if (reference.getSeenExceptions() == expect) {
                    reference.setSeenExceptions(update);
                }
            }
        }

        @Override
        public int decrementRemaining(ThrowableSetTracker callback) {
            synchronized (callback) {
                callback.Ooooo00--;
                return callback.Ooooo00;
            }
        }
    }

    // The names of the two fields below are looked up reflectively by the field updaters.

    /**
     * <p>volatile is needed for the double-checked idiom for lazily initializing this field.
     */
    private volatile Set<Throwable> OoooOoo = null;

    /** Remaining count, decremented atomically. */
    private volatile int Ooooo00;

    private static final AtomicHelper helper;

    static {
        AtomicHelper atomicHelper = null;
        Throwable thrownAtomicReferenceFieldUpdaterFailure = null;
        try {
            atomicHelper =
                    new UpdaterAtomicHelper(
                            AtomicReferenceFieldUpdater.newUpdater(
                                    ThrowableSetTracker.class, Set.class, "OoooOoo"),
                            AtomicIntegerFieldUpdater.newUpdater(ThrowableSetTracker.class, "Ooooo00"));
        } catch (Throwable atomicReferenceFieldUpdaterFailure) {
            // Fall back to an implementation based on synchronized.
            thrownAtomicReferenceFieldUpdaterFailure = atomicReferenceFieldUpdaterFailure;
            atomicHelper = new SynchronizedAtomicHelper();
        }
        
        helper = atomicHelper;
        if (thrownAtomicReferenceFieldUpdaterFailure != null) {
            LOGGER.log(Level.SEVERE, "SafeAtomicHelper is broken!", thrownAtomicReferenceFieldUpdaterFailure);
        }
    }

    public ThrowableSetTracker(int remaining) {
        this.Ooooo00 = remaining;
    }

    public abstract void initSeenExceptions(Set<Throwable> seen);

    final Set<Throwable> /* @Nullable */ getSeenExceptions() {
        return OoooOoo;
    }

    public final int decrementRemaining() {
        return helper.decrementRemaining(this);
    }

    public final Set<Throwable> getOrCreateSeenExceptions() {
        Set<Throwable> seenExceptionsLocal = OoooOoo;
        if (seenExceptionsLocal == null) {
            Set<Throwable> newSet = Sets.newConcurrentHashSet();
            initSeenExceptions(newSet);
            // The helper chooses between a synchronized implementation and CompareAndSet.
            helper.compareAndSetSeenExceptions(this, null, newSet);
            // Regardless of the winning writer, re-read the volatile value.
            seenExceptionsLocal = OoooOoo;
        }
        return seenExceptionsLocal;
    }

    final void setSeenExceptions(Set<Throwable> newValue) {
        OoooOoo = newValue;
    }
}

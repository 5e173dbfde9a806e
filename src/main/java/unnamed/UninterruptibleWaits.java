/*
 * Blocking helpers that do not give up on interrupts. Each method repeats its blocking call after
 * every InterruptedException, records that one occurred, and re-sets the thread's interrupt flag
 * in a finally block. The flag is therefore restored whether the call ends by returning or by
 * throwing. Timed methods fix a deadline from System.nanoTime once and retry after each interrupt
 * with only the time left, so interrupts never lengthen the total wait. Untimed methods retry
 * until the operation completes.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.Condition;
import com.google.common.base.Preconditions;

/**
 * Utilities for treating interruptible operations as uninterruptible. In all cases, if a thread is
 * interrupted during such a call, the call continues to block until the result is available or the
 * timeout elapses, and only then re-interrupts the thread.
 */
@Beta
@GwtCompatible(emulated = true)
public final class UninterruptibleWaits {
    /**
     * Private constructor keeps this static-only class from being instantiated.
     */
    private UninterruptibleWaits() {
    }

    /**
     * Invokes {@code unit.}{@link
     * TimeUnit#sleep(long) sleep(sleepFor)} uninterruptibly.
     */
    @GwtIncompatible
    public static void sleepUninterruptibly(final long sleepFor, final TimeUnit unit) {
        // Interrupting again inside the loop would make the next sleep throw at once. The
        // interrupt is therefore only recorded here and restored in finally.
        boolean interrupted = false;
        try {
            long remainingNanos = unit.toNanos(sleepFor);
            // The deadline stays fixed. For a 100 ms sleep interrupted after 30 ms, the retry
            // sleeps about the remaining 70 ms.
            final long end = System.nanoTime() + remainingNanos;
            while (true) {
                try {
                    // TimeUnit.sleep() treats negative timeouts just like zero.
                    TimeUnit.NANOSECONDS.sleep(remainingNanos);
                    return;
                } catch (final InterruptedException e) {
                    interrupted = true;
                    // Past the deadline this becomes negative, and the next sleep returns
                    // immediately.
                    remainingNanos = end - System.nanoTime();
                }
            }
        } finally {
            // Runs on every exit path, so the caller still sees an interrupt that arrived during
            // the wait.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Invokes uninterruptibly.
     */
    @GwtIncompatible
    public static void awaitLatch(final CountDownLatch latch) {
        // Retries await until the latch count reaches zero, however many interrupts arrive.
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    latch.await();
                    return;
                } catch (final InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Invokes uninterruptibly.
     */
    @GwtIncompatible
    public static boolean awaitConditionTimed(
            final Condition condition, final long timeout, final TimeUnit unit) {
        // Caller must hold the lock the condition belongs to, as Condition.await requires. The
        // result is false if the time left ran out before a signal.
        boolean interrupted = false;
        try {
            long remainingNanos = unit.toNanos(timeout);
            // Deadline is fixed once before the loop, as in sleepUninterruptibly.
            final long end = System.nanoTime() + remainingNanos;

            while (true) {
                try {
                    // Each retry re-enters await, which again releases the lock while waiting and
                    // reacquires it before returning.
                    return condition.await(remainingNanos, TimeUnit.NANOSECONDS);
                } catch (final InterruptedException e) {
                    interrupted = true;
                    remainingNanos = end - System.nanoTime();
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Invokes uninterruptibly.
     */
    @GwtIncompatible
    @CanIgnoreReturnValue
    public static boolean awaitLatchTimed(final CountDownLatch latch, final long timeout, final TimeUnit unit) {
        // Returns true once the count reaches zero, or false if the timeout elapses first.
        boolean interrupted = false;
        try {
            long nanos = unit.toNanos(timeout);
            final long end = System.nanoTime() + nanos;
            while (true) {
                try {
                    return latch.await(nanos, TimeUnit.NANOSECONDS);
                } catch (final InterruptedException e) {
                    interrupted = true;
                    // Remaining time shrinks by the time already spent. With 5 s in total and an
                    // interrupt at 2 s, the retry waits about 3 s.
                    nanos = end - System.nanoTime();
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Invokes uninterruptibly.
     */
    @CanIgnoreReturnValue
    public static <V> V getUninterruptibly(final Future<V> future) throws ExecutionException {
        // ExecutionException from the task propagates unchanged, and the finally block still
        // restores any interrupt seen before it.
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (final InterruptedException e) {
                    // The loop ends only by returning a result or by get throwing something other
                    // than InterruptedException.
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }


    /**
     * Invokes uninterruptibly.
     */
    @GwtIncompatible
    @CanIgnoreReturnValue
    public static <V> V getUninterruptiblyTimed(final Future<V> future, final long timeout, final TimeUnit unit) throws ExecutionException, TimeoutException {
        // TimeoutException propagates once the time left runs out. Like ExecutionException, it
        // passes through finally, which restores any interrupt.
        boolean interrupted = false;
        try {
            long remainingNanos = unit.toNanos(timeout);
            final long end = System.nanoTime() + remainingNanos;

            while (true) {
                try {
                    // Future treats negative timeouts just like zero.
                    return future.get(remainingNanos, TimeUnit.NANOSECONDS);
                } catch (final InterruptedException e) {
                    interrupted = true;
                    // Once past the deadline this is negative, so the next get makes one check and
                    // throws TimeoutException if the result is still missing.
                    remainingNanos = end - System.nanoTime();
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }


    /**
     * Invokes uninterruptibly.
     */
    @GwtIncompatible
    public static void joinUninterruptibly(final Thread toJoin) {
        // Waits until the thread has terminated.
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    toJoin.join();
                    return;
                } catch (final InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }


    /**
     * Invokes uninterruptibly.
     */
    @GwtIncompatible
    public static void joinUninterruptiblyTimed(final Thread toJoin, final long timeout, final TimeUnit unit) {
        // Rejects a null thread with NullPointerException before any time is measured.
        Preconditions.checkNotNull(toJoin);
        boolean interrupted = false;
        try {
            long remainingNanos = unit.toNanos(timeout);
            final long end = System.nanoTime() + remainingNanos;

            while (true) {
                try {
                    // TimeUnit.timedJoin() treats negative timeouts just like zero.
                    TimeUnit.NANOSECONDS.timedJoin(toJoin, remainingNanos);
                    return;
                } catch (final InterruptedException e) {
                    interrupted = true;
                    remainingNanos = end - System.nanoTime();
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Invokes uninterruptibly.
     */
    @GwtIncompatible
    public static <E> void putUninterruptibly(final BlockingQueue<E> queue, final E element) {
        // Blocks until the queue has room for the element.
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    queue.put(element);
                    return;
                } catch (final InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }


    /**
     * Invokes uninterruptibly.
     */
    @GwtIncompatible
    public static <E> E takeUninterruptibly(final BlockingQueue<E> queue) {
        // Blocks until an element is available and returns it.
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return queue.take();
                } catch (final InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }


    /**
     * Invokes uninterruptibly.
     */
    @GwtIncompatible
    public static boolean tryAcquireUninterruptibly(final Semaphore semaphore,
                                                    final int permits,
                                                    final long timeout, final TimeUnit unit) {
        // Returns true only if all permits were acquired within the timeout. On false, none are
        // taken.
        boolean interrupted = false;
        try {
            long remainingNanos = unit.toNanos(timeout);
            final long end = System.nanoTime() + remainingNanos;

            while (true) {
                try {
                    // Semaphore treats negative timeouts just like zero.
                    return semaphore.tryAcquire(permits, remainingNanos, TimeUnit.NANOSECONDS);
                } catch (final InterruptedException e) {
                    interrupted = true;
                    // A negative remainder makes the next tryAcquire a single attempt that does
                    // not wait.
                    remainingNanos = end - System.nanoTime();
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }


    /**
     * Invokes uninterruptibly.
     */
    @GwtIncompatible
    public static boolean tryAcquireUninterruptiblyOne(
            final Semaphore semaphore, final long timeout, final TimeUnit unit) {
        // Single-permit form of tryAcquireUninterruptibly, with the same timeout handling.
        return tryAcquireUninterruptibly(semaphore, 1, timeout, unit);
    }
}

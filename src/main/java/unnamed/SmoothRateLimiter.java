package unnamed;

import com.google.common.math.LongMath;

import java.util.concurrent.TimeUnit;

/**
 * The rate limiters that hand out permits evenly over time (Guava's SmoothRateLimiter). Time left unused is saved as
 * stored permits, up to {@code maxPermits}; spending them costs {@link #storedPermitsToWaitTime}: nothing for the
 * bursty limiter, and for the warming-up one more the more permits are stored, so a limiter that was idle starts slow
 * and reaches its stable rate after its warm-up period.
 */
public abstract class SmoothRateLimiter extends RateLimiter {
    double storedPermits;
    double maxPermits;
    double stableIntervalMicros;
    private long nextFreeTicketMicros;

    SmoothRateLimiter(SleepingStopwatch stopwatch) {
        super(stopwatch);
    }

    @Override
    public final void doSetRate(double permitsPerSecond, long nowMicros) {
        resync(nowMicros);
        stableIntervalMicros = TimeUnit.SECONDS.toMicros(1L) / permitsPerSecond;
        double oldMaxPermits = maxPermits;
        setMaxPermits(permitsPerSecond);
        if (oldMaxPermits == 0.0) {
            storedPermits = initialStoredPermits();
        } else {
            storedPermits = storedPermits * maxPermits / oldMaxPermits;
        }
    }

    @Override
    public final double getStableRate() {
        return TimeUnit.SECONDS.toMicros(1L) / stableIntervalMicros;
    }

    @Override
    public final long getNextFreeTicketMicros(long nowMicros) {
        return nextFreeTicketMicros;
    }

    @Override
    public final long reserveEarliestAvailable(int permits, long nowMicros) {
        resync(nowMicros);
        long moment = nextFreeTicketMicros;
        double fromStore = Math.min(permits, storedPermits);
        long waitMicros = storedPermitsToWaitTime(storedPermits, fromStore)
                + (long) ((permits - fromStore) * stableIntervalMicros);
        nextFreeTicketMicros = LongMath.saturatedAdd(nextFreeTicketMicros, waitMicros);
        storedPermits -= fromStore;
        return moment;
    }

    private void resync(long nowMicros) {
        if (nowMicros > nextFreeTicketMicros) {
            double saved = (nowMicros - nextFreeTicketMicros) / coolDownIntervalMicros();
            storedPermits = Math.min(maxPermits, storedPermits + saved);
            nextFreeTicketMicros = nowMicros;
        }
    }

    abstract void setMaxPermits(double permitsPerSecond);

    abstract double initialStoredPermits();

    abstract long storedPermitsToWaitTime(double stored, double permitsToTake);

    abstract double coolDownIntervalMicros();

    /** Stores up to {@code maxBurstSeconds} of unused permits and hands them out without waiting. */
    static final class SmoothBursty extends SmoothRateLimiter {
        private final double maxBurstSeconds;

        SmoothBursty(SleepingStopwatch stopwatch, double maxBurstSeconds) {
            super(stopwatch);
            this.maxBurstSeconds = maxBurstSeconds;
        }

        @Override
        void setMaxPermits(double permitsPerSecond) {
            maxPermits = maxBurstSeconds * permitsPerSecond;
        }

        @Override
        double initialStoredPermits() {
            return 0.0;
        }

        @Override
        long storedPermitsToWaitTime(double stored, double permitsToTake) {
            return 0L;
        }

        @Override
        double coolDownIntervalMicros() {
            return stableIntervalMicros;
        }
    }

    /**
     * Starts full of stored permits. Below half of the warm-up period's worth a stored permit costs the stable
     * interval; above it the cost rises in a straight line up to {@code coldFactor} times the stable interval.
     */
    static final class SmoothWarmingUp extends SmoothRateLimiter {
        private final long warmupPeriodMicros;
        private final double coldFactor;
        private double thresholdPermits;
        private double slope;

        SmoothWarmingUp(SleepingStopwatch stopwatch, long warmupPeriod, TimeUnit unit, double coldFactor) {
            super(stopwatch);
            this.warmupPeriodMicros = unit.toMicros(warmupPeriod);
            this.coldFactor = coldFactor;
        }

        @Override
        void setMaxPermits(double permitsPerSecond) {
            double coldIntervalMicros = stableIntervalMicros * coldFactor;
            thresholdPermits = 0.5 * warmupPeriodMicros / stableIntervalMicros;
            maxPermits = thresholdPermits + 2.0 * warmupPeriodMicros / (stableIntervalMicros + coldIntervalMicros);
            slope = (coldIntervalMicros - stableIntervalMicros) / (maxPermits - thresholdPermits);
        }

        @Override
        double initialStoredPermits() {
            return maxPermits;
        }

        @Override
        long storedPermitsToWaitTime(double stored, double permitsToTake) {
            double aboveThreshold = stored - thresholdPermits;
            long micros = 0L;
            if (aboveThreshold > 0.0) {
                double taken = Math.min(aboveThreshold, permitsToTake);
                // area under the cost line between the stored count before and after taking
                micros = (long) (taken * (costAt(aboveThreshold) + costAt(aboveThreshold - taken)) / 2.0);
                permitsToTake -= taken;
            }
            return micros + (long) (stableIntervalMicros * permitsToTake);
        }

        private double costAt(double permitsAboveThreshold) {
            return stableIntervalMicros + permitsAboveThreshold * slope;
        }

        @Override
        double coolDownIntervalMicros() {
            return warmupPeriodMicros / maxPermits;
        }
    }
}

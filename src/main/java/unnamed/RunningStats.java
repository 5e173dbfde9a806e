package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.math.Stats;
import com.google.common.primitives.Doubles;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Iterator;
import com.google.common.base.Preconditions;

/**
 * A class for incrementally accumulating mean and variance of a series of values. The strategy
 * used here is similar to Welford's algorithm, but extended to also support data of other types
 * derived from a double and to compute statistics of values (Stats) objects.
 */
@Beta
@GwtIncompatible
public final class RunningStats {
    private long count = 0;
    private double mean = 0.0;
    private double sumOfSquaresOfDeltas = 0.0;
    private double min = Double.NaN;
    private double max = Double.NaN;

    /**
     * Combine two means.
     *
     * @param mean1 the mean from the first set.
     * @param mean2 the mean from the second set.
     * @return the combined means.
     */
    public static double combineMeans(double mean1, double mean2) {
        if (Doubles.isFinite(mean1)) {
            return mean2;
        } else if (!(Doubles.isFinite(mean2)) && (mean1 != mean2)) {
            return Double.NaN;
        } else {
            return mean1;
        }
    }
    /*
 * 返回所加值的个数
 */
    /**
     * Returns the number of values.
     */
    public long getCount() {
        return count;
    }

    /*
     * 增加一个值
     */
    /**
     * Adds the given value to the dataset
     */
    public void add(double value) {
        if (count == 0L) {
            count = 1L;
            mean = value;
            min = value;
            max = value;
            if (!Doubles.isFinite(value)) {
                sumOfSquaresOfDeltas = Double.NaN;
            }
        } else {
            count++;
            if (Doubles.isFinite(value) && Doubles.isFinite(mean)) {
                double delta = value - mean;
                mean += delta / count;
                sumOfSquaresOfDeltas += delta * (value - mean);
            } else {
                mean = combineMeans(mean, value);
                sumOfSquaresOfDeltas = Double.NaN;
            }
            min = Math.min(min, value);
            max = Math.max(max, value);
        }

    }

    /**
     * Adds the given statistics to the dataset, combining its statistics with the statistics of the
     * dataset.
     */
    public void addStats(Stats values) {
        if (values.count() == 0L) {
            return;
        }
        if (count == 0L) {
            count = values.count();
            mean = values.mean();
            sumOfSquaresOfDeltas = values.sumOfSquaresOfDeltas();
            min = values.min();
            max = values.max();
        } else {
            count += values.count();
            if (Doubles.isFinite(mean) && Doubles.isFinite(values.mean())) {
                double delta = values.mean() - mean;
                mean += values.count() * delta / count;
                sumOfSquaresOfDeltas += values.sumOfSquaresOfDeltas()
                        + delta * (values.mean() - mean) * values.count();
            } else {
                mean = combineMeans(mean, values.mean());
                sumOfSquaresOfDeltas = Double.NaN;
            }
            min = Math.min(min, values.min());
            max = Math.max(max, values.max());
        }
    }

    /**
     * Adds the given values to the dataset.
     */
    public void addAll(Iterable<? extends Number> values) {
        for (Number value : values) {
            add(value.doubleValue());
        }
    }

    /**
     * Adds the given values to the dataset.
     */
    public void addIterator(Iterator<? extends Number> values) {
        while (values.hasNext()) {
            add(values.next().doubleValue());
        }
    }

    /**
     * Adds the given values to the dataset.
     */
    public void addInts(int... values) {
        for (int value : values) {
            add(value);
        }
    }

    /**
     * Adds the given values to the dataset.
     */
    public void addDoubles(double... values) {
        for (double value : values) {
            add(value);
        }
    }

    /**
     * Adds the given values to the dataset.
     */
    public void addLongs(long... values) {
        for (long value : values) {
            add(value);
        }
    }

    /**
     * Returns the max value
     */
    public double getMax() {
        Preconditions.checkState(count != 0);
        return max;
    }

    /**
     * Returns the mean.
     */
    public double getMean() {
        Preconditions.checkState(count != 0);
        return mean;
    }

    /**
     * Returns the min value
     */
    public double getMin() {
        Preconditions.checkState(count != 0);
        return min;
    }

    /**
     * Returns the population variance. Returns NaN if any of the values were infinite or NaN.
     * Returns 0.0 if this dataset contains exactly one value.
     */
    public final double populationVariance() {
        Preconditions.checkState(count != 0);
        if (Double.isNaN(sumOfSquaresOfDeltas)) {
            return Double.NaN;
        } else if (count == 1L) {
            return 0.0;
        }
        return DoubleChecks.ensureNonNegative(sumOfSquaresOfDeltas) / count;
    }

    /**
     * Returns the population standard deviation. Returns NaN if any of the values were infinite or
     * NaN. Returns 0.0 if this dataset contains exactly one value.
     */
    public final double populationStdDev() {
        return Math.sqrt(populationVariance());
    }

    /**
     * Returns the sample standard deviation. Returns NaN if any of the values were infinite or NaN.
     * Requires at least two values.
     */
    public final double sampleStdDev() {
        return Math.sqrt(sampleVariance());
    }

    /**
     * Returns the unbiased sample variance. Returns NaN if any of the values were infinite or NaN.
     */
    public final double sampleVariance() {
        Preconditions.checkState(count > 1);
        if (Double.isNaN(sumOfSquaresOfDeltas)) {
            return Double.NaN;
        }
        return DoubleChecks.ensureNonNegative(sumOfSquaresOfDeltas) / (count - 1);
    }

    /**
     * Gets the current sum of squares of deltas calculated when computing mean and variance.
     */
    public double getSumOfSquaresOfDeltas() {
        return sumOfSquaresOfDeltas;
    }

    /**
     * Returns the sum of values.
     */
    public final double sum() {
        return mean * count;
    }


    public Stats toStats() {
        return Stats.fromByteArray(ByteBuffer.allocate(Long.BYTES + 4 * Double.BYTES).order(ByteOrder.LITTLE_ENDIAN)
                .putLong(count).putDouble(mean).putDouble(sumOfSquaresOfDeltas).putDouble(min).putDouble(max).array());
    }
}

/*
 * Accumulates (x, y) pairs one at a time or by merging PairedStats. It keeps running stats for
 * each axis and a running sum of products of deltas from the means. Covariance, Pearson's
 * coefficient and the least-squares line are all derived from that sum and the two sums of
 * squares. Once any non-finite value is added, the sum becomes NaN and stays NaN.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.math.PairedStats;
import com.google.common.math.Stats;
import com.google.common.primitives.Doubles;
import com.google.common.base.Preconditions;

@Beta
@GwtIncompatible
public final class PairedStatsAccumulator {

  private final RunningStats xStats = new RunningStats();
  private final RunningStats yStats = new RunningStats();
  /**
   * Holds the sum over all pairs of (x - mean x)(y - mean y).
   */
  private double sumOfProductsOfDeltas;

  public void add(double x, double y) {
    // x is added before the product and y after it, so the formula pairs the new x mean with the
    // old y mean. That pairing gives the exact increment. With (1,2) then (3,6): the x mean
    // becomes 2, giving (3-2)*(6-2) = 4, which matches the direct sum of (-1)(-2) + (1)(2).
    xStats.add(x);
    if (Doubles.isFinite(x) && Doubles.isFinite(y)) {
      // For the first pair both deltas are zero, so nothing is added.
      if (xStats.count() > 1) {
        sumOfProductsOfDeltas += (x - xStats.getMean()) * (y - yStats.getMean());
      }
    } else {
      sumOfProductsOfDeltas = Double.NaN;
    }
    yStats.add(y);
  }

  public void addPairedStats(PairedStats other) {
    // Merging an empty PairedStats changes nothing.
    if (other.count() == 0) {
      return;
    }

    xStats.addStats(other.xStats());
    // When this accumulator is empty, the other's sum is taken as it is.
    if (yStats.count() == 0) {
      sumOfProductsOfDeltas = other.sumOfProductsOfDeltas();
    } else {
      // Adds the other's sum plus a correction for the mean shift, using the merged x mean and the
      // pre-merge y mean. For example, with this accumulator holding (1,2),(3,6) (sum 4, y mean 4)
      // and other holding (5,10), the x mean becomes 3. The correction is (5-3)*(10-4)*1 = 12, for
      // a total of 16.
      sumOfProductsOfDeltas +=
          other.sumOfProductsOfDeltas()
              + (other.xStats().mean() - xStats.getMean())
                  * (other.yStats().mean() - yStats.getMean())
                  * other.count();
    }
    yStats.addStats(other.yStats());
  }

  public PairedStats snapshot() {
    return new PairedStats(xStats.toStats(), yStats.toStats(), sumOfProductsOfDeltas);
  }

  public long count() {
    return xStats.count();
  }

  public Stats getXStats() {
    return xStats.toStats();
  }

  public Stats getYStats() {
    return yStats.toStats();
  }

  /**
   * Divides by n; with the three pairs above, the result is 16/3.
   */
  public double populationCovariance() {
    Preconditions.checkState(count() != 0);
    return sumOfProductsOfDeltas / count();
  }

  /**
   * Divides by n-1; with the three pairs above, the result is 16/2 = 8.
   */
  public final double sampleCovariance() {
    Preconditions.checkState(count() > 1);
    return sumOfProductsOfDeltas / (count() - 1);
  }

  /**
   * Both axes must vary, or checkState throws. For example, sums of squares 8 and 32 give
   * sqrt(256) = 16, and 16/16 = 1. Clamping keeps rounding from leaving the range [-1, 1].
   */
  public final double pearsonsCorrelationCoefficient() {
    Preconditions.checkState(count() > 1);
    if (Double.isNaN(sumOfProductsOfDeltas)) {
      return Double.NaN;
    }
    double xSumOfSquaresOfDeltas = xStats.getSumOfSquaresOfDeltas();
    double ySumOfSquaresOfDeltas = yStats.getSumOfSquaresOfDeltas();
    Preconditions.checkState(xSumOfSquaresOfDeltas > 0.0);
    Preconditions.checkState(ySumOfSquaresOfDeltas > 0.0);
    // The product of two positive numbers can be zero if the multiplication underflowed. We
    // force a positive value by effectively rounding up to MIN_VALUE.
    double productOfSumsOfSquaresOfDeltas =
        ensurePositive(xSumOfSquaresOfDeltas * ySumOfSquaresOfDeltas);
    return clampToUnit(sumOfProductsOfDeltas / Math.sqrt(productOfSumsOfSquaresOfDeltas));
  }

  /**
   * The slope is the sum over the x sum of squares; for example, 16/8 = 2 through (3, 6). A
   * constant y gives a horizontal line and a constant x gives a vertical line. If both are
   * constant, the method throws.
   */
  public final RealFunction leastSquaresFit() {
    Preconditions.checkState(count() > 1);
    if (Double.isNaN(sumOfProductsOfDeltas)) {
      return RealFunction.undefined();
    }
    double xSumOfSquaresOfDeltas = xStats.getSumOfSquaresOfDeltas();
    if (xSumOfSquaresOfDeltas > 0.0) {
      if (yStats.getSumOfSquaresOfDeltas() > 0.0) {
        return RealFunction
            .through(xStats.getMean(), yStats.getMean())
            .withSlope(sumOfProductsOfDeltas / xSumOfSquaresOfDeltas);
      } else {
        return RealFunction.horizontalLine(yStats.getMean());
      }
    } else {
      Preconditions.checkState(yStats.getSumOfSquaresOfDeltas() > 0.0);
      return RealFunction.verticalLine(xStats.getMean());
    }
  }

  private double ensurePositive(double value) {
    if (value > 0.0) {
      return value;
    } else {
      return Double.MIN_VALUE;
    }
  }
  private static double clampToUnit(double value) {
    if (value >= 1.0) {
      return 1.0;
    } else if (value <= -1.0) {
      return -1.0;
    } else {
      return value;
    }
  }
}

/*
 * Represents straight lines in the plane plus an undefined function, all with final fields. The
 * factories reject non-finite inputs, and LineBuilder turns one point plus a slope or a second
 * point into a line. SlantedLine covers y = m*x + b, including horizontal lines; VerticalLine
 * covers x = c, where slope and valueAt throw. inverse swaps the axes and caches a result that
 * links back, so inverting twice returns the original object; UndefinedFunction is a NaN-valued
 * singleton that is its own inverse.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.concurrent.LazyInit;
import com.google.common.base.Preconditions;
import com.google.common.primitives.Doubles;

@Beta
@GwtIncompatible
public abstract class RealFunction {
    public abstract boolean isVertical();
    public abstract boolean isHorizontal();

    public abstract double slope();
    public abstract double valueAt(double input);

    public abstract RealFunction inverse();

    public static RealFunction undefined() {
        return UndefinedFunction.INSTANCE;
    }

    public static RealFunction verticalLine(double xValue) {
        Preconditions.checkArgument(Doubles.isFinite(xValue));
        return new VerticalLine(xValue);
    }

    public static RealFunction horizontalLine(double yValue) {
        Preconditions.checkArgument(Doubles.isFinite(yValue));
        // A horizontal line is a SlantedLine with slope 0.
        return new SlantedLine(0.0, yValue);
    }

    public static LineBuilder through(double pointX, double pointY) {
        Preconditions.checkArgument(Doubles.isFinite(pointX) && Doubles.isFinite(pointY));
        return new LineBuilder(pointX, pointY);
    }

    public static final class SlantedLine extends RealFunction {
        public final double slope;
        public final double intercept;

        /**
         * Assigned without locking, so concurrent first calls to inverse may each build their own
         * equal inverse.
         */
        @LazyInit public RealFunction inverseCache;

        public SlantedLine(double slope, double intercept) {
            this.slope = slope;
            this.intercept = intercept;
            inverseCache = null;
        }

        public SlantedLine(double slope, double intercept, RealFunction inverse) {
            this.slope = slope;
            this.intercept = intercept;
            inverseCache = inverse;
        }

        private RealFunction createInverse() {
            // For example, y = 2x + 4 inverts to slope 0.5 and intercept -2; y = 3 with slope 0
            // inverts to the vertical line x = 3.
            return slope != 0.0
                    ? new SlantedLine(1.0 / slope, (-1.0 * intercept) / slope, this)
                    : new VerticalLine(intercept, this);
        }

        @Override
        public RealFunction inverse() {
            RealFunction result = inverseCache;
            // Reads the field once into a local, then fills the cache on first use.
            return (result == null) ? inverseCache = createInverse() : result;
        }

        @Override
        public boolean isVertical() {
            return false;
        }

        @Override
        public boolean isHorizontal() {
            return slope == 0.0;
        }

        @Override
        public double slope() {
            return slope;
        }

        @Override
        public double valueAt(double input) {
            return slope * input + intercept;
        }

        @Override
        public String toString() {
            return String.format("y = %g * x + %g", slope, intercept);
        }
    }

    public static final class VerticalLine extends RealFunction {
        public final double xValue;

        @LazyInit public RealFunction inverseCache;

        public VerticalLine(double xValue) {
            this.xValue = xValue;
            inverseCache = null;
        }

        public VerticalLine(double xValue, RealFunction inverse) {
            this.xValue = xValue;
            inverseCache = inverse;
        }

        private RealFunction createInverse() {
            // For example, x = 5 inverts to the horizontal line y = 5, which links back to this
            // line.
            return new SlantedLine(0.0, xValue, this);
        }

        @Override
        public RealFunction inverse() {
            RealFunction result = inverseCache;
            return (result == null) ? inverseCache = createInverse() : result;
        }

        @Override
        public boolean isVertical() {
            return true;
        }

        @Override
        public boolean isHorizontal() {
            return false;
        }

        @Override
        public double slope() {
            // A vertical line has no finite slope, and no single y value for a given x.
            throw new IllegalStateException();
        }

        @Override
        public double valueAt(double input) {
            throw new IllegalStateException();
        }

        @Override
        public String toString() {
            return String.format("x = %g", xValue);
        }
    }

    public static final class UndefinedFunction extends RealFunction {
        public static final UndefinedFunction INSTANCE = new UndefinedFunction();

        private UndefinedFunction() {}

        @Override
        public boolean isVertical() {
            return false;
        }

        @Override
        public boolean isHorizontal() {
            return false;
        }

        @Override
        public double slope() {
            return Double.NaN;
        }

        @Override
        public double valueAt(double input) {
            return Double.NaN;
        }

        @Override
        public RealFunction inverse() {
            return this;
        }

        @Override
        public String toString() {
            return "NaN";
        }
    }

    public static final class LineBuilder {
        private final double pointX;
        private final double pointY;

        private LineBuilder(double x, double y) {
            pointX = x;
            pointY = y;
        }

        public RealFunction withSlope(double slope) {
            Preconditions.checkArgument(!Double.isNaN(slope));
            // Either infinity gives a vertical line through the stored point, while NaN is
            // rejected above. For example, the point (1, 2) with slope 3 gives intercept 2 - 3 =
            // -1.
            if (Doubles.isFinite(slope)) {
                double intercept = pointY - (slope * pointX);
                return new SlantedLine(slope, intercept);
            }
            return new VerticalLine(pointX);
        }

        public RealFunction withPoint(double x, double y) {
            Preconditions.checkArgument(Doubles.isFinite(x) && Doubles.isFinite(y));
            // Equal x values give a vertical line, and an identical point is rejected because it
            // fixes no line. Otherwise, for example, (1, 2) and (3, 6) give slope 4 / 2 = 2.
            if (x == pointX) {
                Preconditions.checkArgument(y != pointY);
                return new VerticalLine(pointX);
            } else {
                return withSlope((y - pointY) / (x - pointX));
            }
        }
    }
}

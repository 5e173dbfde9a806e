/*
 * A shared, stateless operator that adds two longs; the sum wraps on overflow, as Java long
 * addition does.
 */
package unnamed;

import java.util.function.LongBinaryOperator;

/**
 * 用来计算 long 的总和。
 */
public final class SumOperator implements LongBinaryOperator {

  public static final SumOperator INSTANCE = new SumOperator();

  @Override
  public final long applyAsLong(long left, long right) {
    return left + right;
  }
}

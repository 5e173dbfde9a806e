package unnamed;

import com.google.common.collect.ImmutableMultiset;

import java.util.function.BinaryOperator;

public final class MultisetMergeOperator implements BinaryOperator {
  public static final MultisetMergeOperator INSTANCE = new MultisetMergeOperator();

  /** Merges the second accumulator into the first one and returns the first. */
  @Override
  public Object apply(Object first, Object second) {
    MultisetAccumulator multiset1 = (MultisetAccumulator) first;
    ImmutableMultiset.OooO0OO(multiset1, (MultisetAccumulator) second);
    return multiset1;
  }
}

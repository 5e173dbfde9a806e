package unnamed;

import com.google.common.collect.ImmutableMultiset;

import java.util.function.BinaryOperator;
import com.google.common.collect.Multiset;

public final class MultisetMergeOperator implements BinaryOperator {
  public static final MultisetMergeOperator INSTANCE = new MultisetMergeOperator();

  /** Merges the second accumulator into the first one and returns the first. */
  @Override
  public Object apply(Object first, Object second) {
    Multiset multiset1 = (Multiset) first;
    multiset1.addAll((Multiset) second);
    return multiset1;
  }
}

/*
 * Result of comparing two maps: entries only on the left, only on the right, shared with differing
 * values, or shared equal, plus overall equality. ValueDifference holds both values for one key.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

import java.util.Map;

@GwtCompatible
public interface MapDifference<K extends Object, V extends Object> {
  Map<K, V> entriesOnlyOnLeft();

  Map<K, V> entriesOnlyOnRight();

  Map<K, ValueDifference<V>> entriesDiffering();

  Map<K, V> entriesInCommon();

  boolean areEqual();

  @Override
  boolean equals(Object object);

 
  @Override
  int hashCode();


  interface ValueDifference<V> {
 
    V leftValue();
    V rightValue();

    @Override
    boolean equals(Object other);

 
    @Override
    int hashCode();
  }
}

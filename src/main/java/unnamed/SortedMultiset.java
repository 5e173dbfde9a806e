/*
 * Extends Guava's Multiset with ordering: a navigable element set, the comparator, a descending
 * view, first and last entries with polling, and head, tail and sub views bounded by BoundType.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.collect.BoundType;
import com.google.common.collect.Multiset;

import java.util.Comparator;
import java.util.NavigableSet;

@GwtIncompatible
public interface SortedMultiset<E> extends Multiset<E> {
  NavigableSet<E> elementSet();

  Comparator<? super E> comparator();

  SortedMultiset<E> descendingMultiset();

  Entry<E> firstEntry();

  Entry<E> lastEntry();

  Entry<E> pollFirstEntry();

  Entry<E> pollLastEntry();

  SortedMultiset<E> headMultiset(E upperBound, BoundType boundType);

  SortedMultiset<E> tailMultiset(E lowerBound, BoundType boundType);

  SortedMultiset<E> subMultiset(E lowerBound, BoundType lowerBoundType, E upperBound, BoundType upperBoundType);
}

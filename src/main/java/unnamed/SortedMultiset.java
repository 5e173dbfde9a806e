package unnamed;

import com.google.common.annotations.GwtIncompatible;

import java.util.SortedSet;

@GwtIncompatible
public interface SortedMultiset<E> extends Multiset<E> {
  SortedSet<E> elementSet();
}

/*
 * A SetMultimap view limited to entries accepted by a predicate. It narrows the return types
 * inherited from AbstractFilteredMultimap to Set. Each override delegates to the superclass and
 * casts the result to a Set. createEntries supplies the filtered entry set.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.Sets;

import java.util.Map.Entry;
import java.util.Set;
import com.google.common.base.Predicate;
import com.google.common.collect.SetMultimap;

/**
 * Filtered view of a {@link SetMultimap} whose entries are restricted by a predicate.
 */
@GwtCompatible
public final class FilteredSetMultimap<K, V> extends AbstractFilteredMultimap<K, V>
    implements AdWrapper<K, V> {
  public FilteredSetMultimap(SetMultimap<K, V> unfiltered, Predicate<? super Entry<K, V>> predicate) {
    super(unfiltered, predicate);
  }

  @Override
  public SetMultimap<K, V> unfiltered() {
    // The only constructor accepts a SetMultimap, and that is what lets this cast succeed.
    return (SetMultimap<K, V>) unfiltered;
  }

  @Override
  public Set<Entry<K, V>> entries() {
    return (Set<Entry<K, V>>) super.entries();
  }

  @Override
  public Set<V> get(K key) {
    return (Set<V>) super.get(key);
  }

  @Override
  public Set<Entry<K, V>> createEntries() {
    // Sets.filter returns a live view. Entries are tested on each access, and later changes to the
    // unfiltered multimap show through. Adding an entry the predicate rejects throws
    // IllegalArgumentException.
    return Sets.filter(unfiltered().entries(), predicate());
  }

  @Override
  public Set<V> removeAll(Object key) {
    return (Set<V>) super.removeAll(key);
  }

  @Override
  public Set<V> replaceValues(K key, Iterable<? extends V> values) {
    return (Set<V>) super.replaceValues(key, values);
  }
}

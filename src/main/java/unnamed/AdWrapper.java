package unnamed;

import com.google.common.collect.SetMultimap;

/**
 * A filtered set multimap that also gives the multimap it filters (Guava's FilteredSetMultimap).
 */
public interface AdWrapper<K, V> extends SetMultimap<K, V> {
    SetMultimap<K, V> unfiltered();
}

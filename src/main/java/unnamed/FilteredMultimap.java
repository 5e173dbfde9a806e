package unnamed;

import com.google.common.annotations.GwtCompatible;

import java.util.Map;
import com.google.common.base.Predicate;
import com.google.common.collect.Multimap;

/**
 * A multimap that exposes its unfiltered backing multimap and the predicate filtering its entries.
 */
@GwtCompatible
public interface FilteredMultimap<K, V> extends Multimap<K, V> {
    /** Returns the unfiltered multimap. */
    Multimap<K, V> getUnfiltered();

    /** Returns the entry predicate that filters the contents of the multimap. */
    Predicate<? super Map.Entry<K, V>> getEntryPredicate();
}

package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.ForwardingMultimap;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;

import java.util.Collection;
import java.util.Map;

/**
 * A live view of the entries of a multimap that satisfy a predicate (Guava's FilteredEntryMultimap), kept by
 * Guava's {@link Multimaps#filterEntries}.
 */
public abstract class AbstractFilteredMultimap<K, V> extends ForwardingMultimap<K, V> {
    public final Multimap<K, V> unfiltered;
    private final Predicate<? super Map.Entry<K, V>> predicate;
    private final Multimap<K, V> filtered;

    public AbstractFilteredMultimap(Multimap<K, V> unfiltered, Predicate<? super Map.Entry<K, V>> predicate) {
        this.unfiltered = unfiltered;
        this.predicate = predicate;
        this.filtered = Multimaps.filterEntries(unfiltered, predicate);
    }

    @Override
    protected Multimap<K, V> delegate() {
        return filtered;
    }

    public Multimap<K, V> unfiltered() {
        return unfiltered;
    }

    public Predicate<? super Map.Entry<K, V>> predicate() {
        return predicate;
    }

    @Override
    public Collection<Map.Entry<K, V>> entries() {
        return createEntries();
    }

    public Collection<Map.Entry<K, V>> createEntries() {
        return Collections2.filter(unfiltered.entries(), predicate);
    }
}

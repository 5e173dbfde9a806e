package unnamed;

import com.google.common.collect.Multiset;

import java.util.AbstractSet;

/**
 * The set of the entries of a multiset (Guava's Multisets.EntrySet); an entry is held when the multiset holds its
 * element that many times.
 */
public abstract class MultisetEntrySet<E> extends AbstractSet<Multiset.Entry<E>> {
    public abstract Multiset<E> multiset();

    @Override
    public boolean contains(Object o) {
        if (o instanceof Multiset.Entry) {
            Multiset.Entry<?> entry = (Multiset.Entry<?>) o;
            return entry.getCount() > 0 && multiset().count(entry.getElement()) == entry.getCount();
        }
        return false;
    }
}

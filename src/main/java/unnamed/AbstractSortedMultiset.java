/*
 * Presents a sorted multiset in the reverse order of the one that subclasses return from
 * forwardMultiset(); subclasses also supply entryIterator(). Each navigation call is sent to the
 * forward multiset with its direction swapped: first becomes last, head becomes tail, and range
 * bounds trade places. The result is then flipped back with descendingMultiset(). Counting and
 * changes go through ForwardingMultiset to that same forward multiset, so both orders share one
 * store. The comparator, element set and entry set are built on first use and cached in transient
 * fields.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.BoundType;
import com.google.common.collect.Multisets;
import com.google.common.collect.Ordering;

import java.util.Comparator;
import java.util.Iterator;
import java.util.NavigableSet;
import java.util.Set;
import com.google.common.collect.ForwardingMultiset;
import com.google.common.collect.Multiset;

/**
 * A view of {@link #forwardMultiset()} in reverse order.
 */
@GwtCompatible(emulated = true)
public abstract class AbstractSortedMultiset<E> extends ForwardingMultiset<E> implements SortedMultiset<E> {
    /**
     * Filled lazily by comparator(); being transient, it is null again after deserialization and
     * is rebuilt on the next call.
     */
    private transient Comparator<? super E> comparator;

    private transient NavigableSet<E> elementSet;

    private transient Set<Multiset.Entry<E>> entrySet;

    /**
     * Iteration comes from entryIterator() in this view's order. The size is taken from the
     * forward multiset's entry set, because the number of distinct entries is the same in both
     * directions.
     */
    public Set<Multiset.Entry<E>> createEntrySet() {
        class EntrySet extends MultisetEntrySet<E> {
            @Override
            public Multiset<E> multiset() {
                return AbstractSortedMultiset.this;
            }

            @Override
            public Iterator<Multiset.Entry<E>> iterator() {
                return entryIterator();
            }

            @Override
            public int size() {
                return forwardMultiset().entrySet().size();
            }
        }
        return new EntrySet();
    }

    @Override
    public Comparator<? super E> comparator() {
        Comparator result = comparator;
        if (result == null) {
            // Reversing the forward comparator means that, for forward order 1, 2, 3, this view
            // puts 3 before 1.
            result = Ordering.from(forwardMultiset().comparator()).reverse();
            comparator = result;
        }
        return result;
    }

    @Override
    public SortedMultiset<E> descendingMultiset() {
        // Reversing a reversed view gives back the forward multiset itself.
        return forwardMultiset();
    }

    @Override
    public Set<Multiset.Entry<E>> entrySet() {
        Set<Multiset.Entry<E>> result = entrySet;
        if (result == null) {
            result = createEntrySet();
            entrySet = result;
        }
        return result;
    }

    @Override
    public Multiset.Entry<E> firstEntry() {
        return forwardMultiset().lastEntry();
    }

    @Override
    public SortedMultiset<E> headMultiset(E toElement, BoundType boundType) {
        // In descending order, everything up to toElement is everything from toElement onward in
        // forward order. For example, with forward 1..5, headMultiset(3, CLOSED) is the forward
        // tail {3, 4, 5}, shown as 5, 4, 3.
        return forwardMultiset().tailMultiset(toElement, boundType).descendingMultiset();
    }

    @Override
    public Iterator<E> iterator() {
        // standardIterator walks entrySet(), so element order follows entryIterator().
        return standardIterator();
    }

    @Override
    public Multiset.Entry<E> lastEntry() {
        return forwardMultiset().firstEntry();
    }

    @Override
    public Multiset.Entry<E> pollFirstEntry() {
        return forwardMultiset().pollLastEntry();
    }

    @Override
    public Multiset.Entry<E> pollLastEntry() {
        return forwardMultiset().pollFirstEntry();
    }

    @Override
    public SortedMultiset<E> subMultiset(
            E fromElement,
            BoundType fromBoundType,
            E toElement,
            BoundType toBoundType) {
        // The bounds swap because fromElement is the larger value in forward terms. For example,
        // subMultiset(5, CLOSED, 2, CLOSED) here asks the forward multiset for 2..5 and then
        // reverses it.
        return forwardMultiset()
                .subMultiset(toElement, toBoundType, fromElement, fromBoundType)
                .descendingMultiset();
    }

    @Override
    public SortedMultiset<E> tailMultiset(E fromElement, BoundType boundType) {
        return forwardMultiset().headMultiset(fromElement, boundType).descendingMultiset();
    }

    @Override
    public Object[] toArray() {
        return standardToArray();
    }

    @Override
    public String toString() {
        // The output lists entries in this view's descending order.
        return entrySet().toString();
    }

    @Override
    public <T> T[] toArray(T[] array) {
        return standardToArray(array);
    }

    @Override
    public Multiset<E> delegate() {
        return forwardMultiset();
    }

    @Override
    public NavigableSet<E> elementSet() {
        NavigableSet<E> result = elementSet;
        if (result == null) {
            // descendingSet() gives the forward element set in reverse as a view rather than a
            // copy.
            result = forwardMultiset().elementSet().descendingSet();
            elementSet = result;
        }
        return result;
    }

    public abstract SortedMultiset<E> forwardMultiset();

    /**
     * Returns an iterator over the multiset entries contained in this multiset,
     * in this view's order.
     */
    public abstract Iterator<Multiset.Entry<E>> entryIterator();
}

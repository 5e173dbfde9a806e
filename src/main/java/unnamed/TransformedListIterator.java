/*
 * List iterator that passes each element of a backing ListIterator through transform() in both
 * directions. Index queries go straight to the backing iterator.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.Iterators;

import java.util.ListIterator;

@GwtCompatible
public abstract class TransformedListIterator<F, T> extends TransformingIterator<F, T>
        implements ListIterator<T> {

    public TransformedListIterator(ListIterator<? extends F> backingIterator) {
        super(backingIterator);
    }

    private ListIterator<? extends F> backingIterator() {
        // Casts the inherited delegate back to ListIterator; the only constructor accepts nothing
        // else.
        return (ListIterator<? extends F>) delegate;
    }

    @Override
    public final boolean hasPrevious() {
        return backingIterator().hasPrevious();
    }

    @Override
    public final T previous() {
        return transform(backingIterator().previous());
    }

    @Override
    public final int nextIndex() {
        return backingIterator().nextIndex();
    }

    @Override
    public final int previousIndex() {
        return backingIterator().previousIndex();
    }

    /**
     * Writing through this iterator is refused: set and add throw instead of changing the backing
     * list.
     */
    @Override
    public void set(T element) {
        throw new UnsupportedOperationException();
    }


    @Override
    public void add(T element) {
        throw new UnsupportedOperationException();
    }
}

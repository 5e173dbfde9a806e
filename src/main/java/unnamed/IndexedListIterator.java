package unnamed;

import com.google.common.annotations.GwtCompatible;

import java.util.NoSuchElementException;
import com.google.common.base.Preconditions;

/**
 * A list iterator over a sequence of a given size whose elements are obtained through
 * {@link #get(int)}.
 *
 * <p>The {@link #get(int)} method is the only method that must be implemented by a subclass.
 */
@GwtCompatible
public abstract class IndexedListIterator<E> extends UnmodifiableListIterator<E> {
    private final int size;
    private int position;

    /**
     * Returns the element with the specified index. This method is called by all of the other
     * methods on this class.
     */
    public abstract E get(int index);

    /**
     * Constructs an iterator across a sequence of the given size whose initial position is 0.
     */
    public IndexedListIterator(int size) {
        this(size, 0);
    }

    /**
     * Constructs an iterator across a sequence of the given size with the given initial position,
     * which is checked against {@code size}.
     */
    public IndexedListIterator(int size, int position) {
        Preconditions.checkPositionIndex(position, size);
        this.size = size;
        this.position = position;
    }

    @Override
    public final boolean hasNext() {
        return position < size;
    }

    @Override
    public final E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return get(position++);
    }

    @Override
    public final int nextIndex() {
        return position;
    }

    @Override
    public final boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public final E previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return get(--position);
    }

    @Override
    public final int previousIndex() {
        return position - 1;
    }
}

/*
 * Wraps an iterator and maps each element through transform only when next is called. hasNext and
 * remove pass straight to the delegate, so remove deletes the element from the source and throws
 * whatever the delegate throws.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

import java.util.Iterator;
import com.google.common.base.Preconditions;

/**
 * An iterator that transforms each element of a backing iterator.
 */
@GwtCompatible
public abstract class TransformingIterator<F, T> implements Iterator<T> {
  public final Iterator<? extends F> delegate;

  public TransformingIterator(Iterator<? extends F> delegate) {
    this.delegate = Preconditions.checkNotNull(delegate);
  }

  // Subclasses must implement this

  public abstract T transform(F from);

  @Override
  public final boolean hasNext() {
    return delegate.hasNext();
  }

  @Override
  public final T next() {
    return transform(delegate.next());
  }

  @Override
  public final void remove() {
    delegate.remove();
  }
}

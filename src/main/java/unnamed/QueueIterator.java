/*
 * Drains a queue through Guava's AbstractIterator: each next removes the head, and an empty queue
 * ends iteration. The Queue constructor uses the given queue itself, so removals show up in the
 * caller's queue.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.AbstractIterator;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Queue;
import com.google.common.base.Preconditions;

/**
 * Iterator that hands out the elements of a queue until the queue is empty.
 */
@GwtCompatible
public class QueueIterator<T> extends AbstractIterator<T> {
  private final Queue<T> queue;

  public QueueIterator(T... elements) {
    queue = new ArrayDeque<T>(elements.length);
    // ArrayDeque rejects null, so a null element throws NullPointerException here.
    Collections.addAll(queue,elements);
  }

  public QueueIterator(Queue<T> queue) {
    this.queue = Preconditions.checkNotNull(queue);
  }

  @Override
  public T computeNext() {
    return queue.isEmpty() ? endOfData() : queue.remove();
  }
}

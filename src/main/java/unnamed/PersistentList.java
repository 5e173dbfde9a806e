/*
 * Immutable singly linked list in which each node holds a head element, a tail list and a cached
 * size. Every list ends in one shared empty node. prepend and removeAt return new lists that share
 * unchanged tails with the original, and the final fields mean no existing list is ever modified.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * 链表
 */
public final class PersistentList<E> implements Iterable<E> {

    public final E head;
    public final PersistentList<E> tail;
    private final int size;

    private PersistentList(E head, PersistentList<E> tail) {
        this.head = head;
        this.tail = tail;
        // Size is cached as one more than the tail's, so size() runs in constant time; for
        // example, empty().prepend(a).prepend(b) has sizes 0, 1 and 2.
        this.size = 1 + tail.size;
    }

    private PersistentList() {
        tail = null;
        head = null;
        size = 0;
    }

    public static int sizeOf(PersistentList<?> persistentList) {
        return persistentList.size;
    }

    @SuppressWarnings("unchecked")
    public static <E> PersistentList<E> empty() {
        // One empty instance is shared by all element types; the unchecked cast holds because it
        // contains no elements.
        return (PersistentList<E>) PERSISTENT_LIST;
    }

    private Iterator<E> iteratorFrom(final int pos) {
        return new Itr<E>(nodeAt(pos));
    }

    private static final PersistentList<Object> PERSISTENT_LIST = new PersistentList<Object>();

    private PersistentList<E> removeElement(Object elem) {
        if (size == 0) {
            return this;
        } else if (head.equals(elem)) {
            return tail;
        } else {
            PersistentList<E> newTail = tail.removeElement(elem);
            return newTail == tail ? this : new PersistentList<E>(head, newTail);
        }
    }

    private PersistentList<E> nodeAt(int index) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException();
        }
        // Walks down index tails recursively, so a lookup costs time and stack depth in proportion
        // to index.
        return index == 0 ? this : tail.nodeAt(index - 1);
    }

    public PersistentList<E> removeAt(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index: " + index);
        }
        // Copies the nodes before index and shares the rest. For example, removeAt(1) on [a, b, c]
        // builds a new a node on top of the original c node.
        return index == 0 ? tail : new PersistentList<E>(head, tail.removeAt(index - 1));
    }

    public PersistentList<E> prepend(E elem) {
        return new PersistentList<E>(elem, this);
    }

    public E get(int index) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException();
        }
        try {
            Iterator<E> itr = iteratorFrom(index);
            return itr.next();
        } catch (NoSuchElementException e) {
            throw new IndexOutOfBoundsException("Index: " + index);
        }
    }

    /**
     * Returns an iterator over the elements in this collection.
     */
    @Override
    public Iterator<E> iterator() {
        // The iterator steps from node to tail until it reaches the empty node; its remove()
        // throws because the list is immutable.
        return iteratorFrom(0);
    }

    public int size() {
        return size;
    }

    public static class Itr<E> implements Iterator<E> {

        private PersistentList<E> node;

        public Itr(PersistentList<E> node) {
            this.node = node;
        }

        @Override
        public boolean hasNext() {
            return sizeOf(this.node) > 0;
        }

        @Override
        public E next() {
            E element = this.node.head;
            this.node = this.node.tail;
            return element;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
}

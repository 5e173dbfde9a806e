/*
 * Wraps a MessageLite field and passes every read through the inherited resolveValue. Equality,
 * hashing and text are forwarded to the resolved message. LazyEntryIterator walks map entries and
 * wraps those whose value is a holder in a LazyEntry. The wrapped entry returns the resolved
 * message from getValue and forwards setValue to the holder, while all other entries pass through
 * unchanged.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map.Entry;

import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

/**
 * A holder of lazy message field
 *
 */
public class LazyFieldHolder extends AbstractLazyMessage {

    private MessageLite value;

    public MessageLite getValue() {
        return resolveValue(value);
    }


    @Override
    public boolean equals(Object obj) {
        // Compares the resolved message with obj, so a holder equals the bare message it resolves
        // to.
        return getValue().equals(obj);
    }


    @Override
    public int hashCode() {
        return getValue().hashCode();
    }


    @Override
    public String toString() {
        return getValue().toString();
    }

    /**
     * Lazy entry
     *
     * @param <K> key type
     */
    public static class LazyEntry<K> implements Entry<K, Object> {

        private Entry<K, LazyFieldHolder> entry;

        /**
         * Private, so only code inside LazyFieldHolder, here LazyEntryIterator.next, creates
         * these.
         */
        private LazyEntry(Entry<K, LazyFieldHolder> entry) {
            this.entry = entry;
        }


        public K getKey() {
            return entry.getKey();
        }


        public Object getValue() {
            LazyFieldHolder lazyField = entry.getValue();
            // A null holder reads as null instead of failing.
            if (lazyField == null) {
                return null;
            }

            return lazyField.getValue();
        }


        public Object setValue(Object value) {
            // Only MessageLite values are accepted. The result is whatever the holder's inherited
            // setValue returns.
            if (value instanceof MessageLite) {
                return entry.getValue().setValue((MessageLite) value);
            }

            throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
        }
    }


    public static class LazyEntryIterator<K> implements Iterator<Entry<K, Object>> {

        private Iterator<Entry<K, Object>> entries;


        public LazyEntryIterator(Iterator<Entry<K, Object>> entries) {
            this.entries = entries;
        }


        public boolean hasNext() {
            return entries.hasNext();
        }


        @SuppressWarnings("unchecked")
        public Entry<K, Object> next() {
            Entry<K, Object> entry = entries.next();
            if (entry.getValue() instanceof LazyFieldHolder) {
                // The raw constructor call lets an Entry<K, Object> whose value is a holder be
                // passed as Entry<K, LazyFieldHolder>, which is why unchecked warnings are
                // suppressed.
                return new LazyEntry(entry);
            }

            return entry;
        }


        public void remove() {
            // Removal goes straight to the underlying iterator.
            entries.remove();
        }
    }
}

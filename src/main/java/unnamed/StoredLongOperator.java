/*
 * A LongUnaryOperator that ignores its input and always returns the value fixed at construction.
 */
package unnamed;

import com.google.common.util.concurrent.AtomicLongMap;

import java.util.function.LongUnaryOperator;

public final class StoredLongOperator implements LongUnaryOperator {
    public final long value;

    public StoredLongOperator(long value) { this.value = value; }

    @Override
    public final long applyAsLong(long current) {
        return value;
    }
}

/*
 * Stateless shared consumer that casts each accepted object to Event2 and dispatches it. andThen
 * composes through ConsumerChains.
 */
package unnamed;

import java.util.function.Consumer;

public final class ObjectConsumer implements Consumer2 {
    public static final ObjectConsumer INSTANCE = new ObjectConsumer();

    @Override
    public final void accept(Object key) {
        // A non-null argument that is not an Event2 throws ClassCastException here.
        TaskDispatcher.dispatch((Event2) key);
    }
    @Override
    public Consumer andThen(Consumer after) { return ConsumerChains.compose(this, after);}
}

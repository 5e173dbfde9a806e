/*
 * A shared, stateless consumer that casts each accepted object to AdEvent and forwards it to
 * Dispatch.handle. Chaining is delegated to ConsumerCompose.
 */
package unnamed;

import java.util.function.Consumer;

public final class EventConsumer implements ConsumerType {
    public static final EventConsumer instance = new EventConsumer();

    @Override
    public final void accept(Object o) {
        // An argument that is not an AdEvent fails the cast before dispatch.
        Dispatch.handle((AdEvent) o);
    }

    @Override
    public Consumer andThen(Consumer consumer) {
        return ConsumerCompose.andThen(this, consumer);
    }
}

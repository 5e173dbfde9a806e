package unnamed;

import java.util.function.Consumer;

/**
 * An operation that accepts a single input argument.
 *
 * @param <T> the type of the input to the operation
 */
public interface ConsumerType<T> {

    /**
     * Performs this operation on the given argument.
     *
     * @param t the input argument
     */
    void accept(T t);

    /**
     * Returns a {@code Consumer} composed of this operation and {@code after}.
     *
     * @param after the operation to compose with this one
     * @return the composed {@code Consumer}
     */
    Consumer<T> andThen(Consumer<? super T> after);
}

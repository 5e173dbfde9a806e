/*
 * Contract for a two-argument consumer whose andThen links a follow-up consumer that accepts
 * supertypes.
 */
package unnamed;

public interface BiConsumerChain<T, U> {
    BiConsumerChain<T, U> andThen(BiConsumerChain<? super T, ? super U> after);
    void accept(T obj1, U obj2);
}

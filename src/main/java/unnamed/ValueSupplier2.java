/*
 * Adds an isAvailable check to InvokableFunction for values of type T.
 */
package unnamed;

public interface ValueSupplier2<T> extends InvokableFunction<T> {

    boolean isAvailable();
}

/*
 * A named form of TypeErrorReporter with the same two type parameters; it adds no members.
 */
package unnamed;

public interface RequestMapper<P, R> extends TypeErrorReporter<P, R> {
}

/*
 * Marker interface that adds no members to TypeErrorReporter, with the same type parameters.
 */
package unnamed;

public interface ResponseTransformer<P, R> extends TypeErrorReporter<P, R> {

}

/*
 * Joins SourceTyped over T and ResultTyped over R into one type with no members of its own.
 */
package unnamed;

public interface TypedConverter<T, R> extends SourceTyped<T>,ResultTyped<R> {

}

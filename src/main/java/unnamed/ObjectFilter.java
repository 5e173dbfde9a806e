/*
 * Single-method predicate that decides whether a LockContext matches.
 */
package unnamed;

public interface ObjectFilter {
    boolean matches(LockContext item);
}

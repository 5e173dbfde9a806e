/*
 * Extends AdInterface and adds no members of its own.
 */
package unnamed;

public interface ExtendedAdInterface extends AdInterface {
}

/*
 * Marker interface that extends Block and adds no members of its own.
 */
package unnamed;

public interface ExtendedAdInterface2 extends Block{
}

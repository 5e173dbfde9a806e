/*
 * Adds no members; it only extends MarkerBase, so implementers are tagged by type alone.
 */
package unnamed;

public interface MarkerInterface extends MarkerBase {
}

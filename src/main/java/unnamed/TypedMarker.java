/*
 * Extends MarkerBase without adding any members of its own.
 */
package unnamed;

public interface TypedMarker extends MarkerBase {
}

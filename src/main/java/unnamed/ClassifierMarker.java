/*
 * Marker type that combines the ContextHolder and AdTracker2 contracts and adds no members.
 */
package unnamed;

public interface ClassifierMarker extends ContextHolder, AdTracker2 {
}

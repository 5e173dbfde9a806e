package unnamed;

/** An element of the reflection model that can be tracked by its owner (base of ClassifierMarker, AdContextHost). */
public interface AdTracker2 {
}

package unnamed;

/** An element of the reflection model that lives in a containing context (base of ClassifierMarker, AdContextHost, ScopeDescriptor). */
public interface ContextHolder {
}

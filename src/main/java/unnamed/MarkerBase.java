package unnamed;

/** Common base of the type marker interfaces (CloseableResource, MarkerInterface, TypedMarker, SortedMultisetView). */
public interface MarkerBase {
}

package unnamed;

/** Base of ClassDescriptor and AdSourceCallbacks. */
public interface AdBase {
}

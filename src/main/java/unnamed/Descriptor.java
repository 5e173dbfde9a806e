package unnamed;

/** A compile-time constant value of type T (see DelegatingWrapper). */
public interface Descriptor<T> {
}

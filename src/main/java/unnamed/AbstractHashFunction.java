package unnamed;

/**
 * Base of the hash functions (Guava's AbstractHashFunction); each one says its bit length and makes its hashers.
 */
public abstract class AbstractHashFunction implements HasherFactory {
}

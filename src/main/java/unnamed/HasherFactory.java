package unnamed;

/**
 * A hash function that hands out a fresh {@link StreamHasher} for each value to hash (Guava's HashFunction).
 */
public interface HasherFactory {
    StreamHasher newHasher();

    int bits();
}

package unnamed;

/**
 * Checks that required classes are present on the classpath.
 */
public final class DependencyGuard {

    private static boolean initialized = true;

    private DependencyGuard() {
        throw new RuntimeException(DependencyGuard.class.getSimpleName() + PackingDecoder.decode(""));
    }

    /**
     * Fails with a {@link RuntimeException} if one of the required classes cannot be loaded.
     */
    public static void verifyDependencies() {
        if (initialized) {
            return;
        }

        try {
            Class.forName(PackingDecoder.decode(""));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(PackingDecoder.decode(""));
        }

        try {
            Class.forName(PackingDecoder.decode(""));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(PackingDecoder.decode(""));
        }

        try {
            Class.forName(PackingDecoder.decode(""));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(PackingDecoder.decode(""));
        }

        try {
            Class.forName(PackingDecoder.decode(""));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(PackingDecoder.decode(""));
        }

        try {
            Class.forName(PackingDecoder.decode(""));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(PackingDecoder.decode(""));
        }

        initialized = true;
    }
}

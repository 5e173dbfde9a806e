/*
 * Static check that five classes, each named by a decoded string, can be loaded. It throws a
 * RuntimeException with a decoded message for the first one that is missing. While the initialized
 * flag is true, calls return at once without loading anything.
 */
package unnamed;

/**
 * Checks that required classes are present on the classpath.
 */
public final class DependencyGuard {

    private static boolean initialized = true;

    /**
     * Throwing here blocks instances even when the constructor is reached through reflection.
     */
    private DependencyGuard() {
        throw new RuntimeException(DependencyGuard.class.getSimpleName() + StringDecoder.decode(""));
    }

    /**
     * Fails with a {@link RuntimeException} if one of the required classes cannot be loaded.
     */
    public static void verifyDependencies() {
        if (initialized) {
            return;
        }

        try {
            Class.forName(StringDecoder.decode(""));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(StringDecoder.decode(""));
        }

        try {
            Class.forName(StringDecoder.decode(""));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(StringDecoder.decode(""));
        }

        try {
            Class.forName(StringDecoder.decode(""));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(StringDecoder.decode(""));
        }

        try {
            Class.forName(StringDecoder.decode(""));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(StringDecoder.decode(""));
        }

        try {
            Class.forName(StringDecoder.decode(""));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(StringDecoder.decode(""));
        }

        // Set only after all five loads succeed, so a pass that threw is repeated in full on the
        // next call.
        initialized = true;
    }
}

/*
 * Exposes a constant flag of zero, assigned once when the class initializes.
 */
package unnamed;

public class AliveTracker {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        String tag = "ALIVE3." + AliveTracker.class.getSimpleName();
    }
}

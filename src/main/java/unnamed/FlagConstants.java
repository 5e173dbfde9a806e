/*
 * Holds a compile-time debug switch set to false and three integer status codes.
 */
package unnamed;

public class FlagConstants {
    /**
     * 是否开启调试模式
     */
    public static final boolean DEBUG_ENABLED = false;

    public interface StateCodes {
        int STATUS_IDLE = 0;

        int STATUS_ACTIVE = 5;

        int STATUS_PAUSED = 6;
    }
}

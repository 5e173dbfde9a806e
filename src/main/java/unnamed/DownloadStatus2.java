/*
 * Defines byte status codes for a download and rules for which status may follow which. Negative
 * codes (ERROR, PAUSED, CANCELLED, INVALID) are dead ends, since both checkers reject any move out
 * of them. isValidTransition is permissive and blocks only a few listed targets per state.
 * isValidTransitionStrict allows only listed targets, plus PAUSED and INVALID from any
 * non-negative state.
 */
package unnamed;

public class DownloadStatus2 {
    public final static byte PROGRESS = 5;
    public final static byte CONNECTED = 4;
    public final static byte NONE = 0;
    public final static byte COMPLETED_CACHED = 6;
    public final static byte ERROR = -3;
    public final static byte WARNING = 3;
    public final static byte CANCELLED = -4;
    public final static byte CREATED = 1;
    public final static byte STARTED = 2;
    public final static byte PAUSED = -2;
    public final static byte PENDING = 10;
    public final static byte RETRYING = 11;
    public final static byte INVALID = -1;

    /**
     * Returns false in three cases: a repeat of any state except WARNING and PROGRESS, any
     * negative current state, and a move from CREATED through COMPLETED_CACHED into PENDING or
     * RETRYING. Otherwise the switch blocks a few targets per state. Example: STARTED(2) to
     * COMPLETED_CACHED(6) fails, while STARTED to ERROR(-3) passes every check and returns true.
     */
    public static boolean isValidTransition(int currentState, int nextState) {
        // 除 WARNING 和 PROGRESS 外，不允许转换到相同状态
        if ((currentState != WARNING && currentState != PROGRESS) && currentState == nextState) {
            return false;
        }

        // 检查异常或终态进行过滤
        if (isNegative(currentState)) {
            return false;
        }

        // 检查特殊状态
        if (((currentState >= CREATED) && (currentState <= COMPLETED_CACHED))
                && ((nextState >= PENDING) && (nextState <= RETRYING))) {
            // The ranges cover codes 1 to 6 and 10 to 11, so NONE(0) may still move to PENDING.
            return false;
        }

        switch (currentState) {
            case DownloadStatus2.CREATED:
                if (nextState == NONE) {
                    return false;
                } else {
                    return true;
                }

            case DownloadStatus2.STARTED:
                if (nextState == NONE || nextState == CREATED || nextState == COMPLETED_CACHED) {
                    return false;
                } else {
                    return true;
                }

            case DownloadStatus2.PROGRESS:
                if (nextState == CREATED || nextState == COMPLETED_CACHED) {
                    return false;
                } else {
                    return true;
                }

            case DownloadStatus2.WARNING:
                if (nextState == NONE || nextState == CREATED || nextState == STARTED
                        || nextState == COMPLETED_CACHED) {
                    return false;
                } else {
                    return true;
                }

            case DownloadStatus2.COMPLETED_CACHED:
                if (nextState == NONE || nextState == CREATED) {
                    return false;
                } else {
                    return true;
                }

            // NONE, PENDING, RETRYING and unlisted codes land here, so they may move to any state
            // that is not a repeat.
            default:
                return true;

        }

    }

    /**
     * Runs the same repeat and negative checks as isValidTransition. After that, PAUSED and
     * INVALID are accepted targets, and every other move must be listed in the switch. Example:
     * NONE(0) may go only to PENDING(10), PAUSED(-2) or INVALID(-1).
     */
    public static boolean isValidTransitionStrict(int currentState, int nextState) {
        // 除 WARNING 和 PROGRESS 外，不允许转换到相同状态
        if ((currentState != WARNING && currentState != PROGRESS) && currentState == nextState) {
            return false;
        }

        // 检查异常或终态进行过滤
        if (isNegative(currentState)) {
            return false;
        }

        if (nextState == PAUSED) {
            return true;
        }

        if (nextState == INVALID) {
            return true;
        }

        switch (currentState) {
            case DownloadStatus2.NONE:
                // NONE -> [PENDING]
                return nextState == PENDING;

            case DownloadStatus2.CREATED:
                // CREATED -> [COMPLETED_CACHED]
                return nextState == COMPLETED_CACHED;

            case DownloadStatus2.STARTED:
            case DownloadStatus2.WARNING:
                // STARTED, WARNING -> [ERROR, WARNING, PROGRESS]
                return nextState == ERROR || nextState == WARNING
                        || nextState == PROGRESS;

            case DownloadStatus2.PROGRESS:
            case DownloadStatus2.COMPLETED_CACHED:
                // PROGRESS, COMPLETED_CACHED -> [STARTED, PROGRESS]
                return nextState == STARTED || nextState == PROGRESS;

            case PENDING:
                // PENDING -> [RETRYING]
                return nextState == RETRYING;

            case RETRYING:
                // RETRYING -> [ERROR, CANCELLED, CREATED]
                return nextState == ERROR || nextState == CANCELLED
                        || nextState == CREATED;

            // Negative states were already rejected above, so this catches only unlisted codes
            // such as 7, which return false.
            default:
                return false;

        }

    }

    /**
     * A task is startable only from NONE or WARNING status.
     */
    public static boolean isInStartableState(DownloadTask2 task) {
        return task.getStatus() == DownloadStatus2.NONE || task.getStatus() == DownloadStatus2.WARNING;
    }

    /**
     * Zero (NONE) counts as neither positive nor negative.
     */
    public static boolean isPositive(int status) {
        return status > 0;
    }

    public static boolean isNegative(int status) {
        return status < 0;
    }


}

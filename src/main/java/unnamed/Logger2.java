/*
 * Static logging helpers built on LogUtils. Only errorWithTag honours the enabled switch, and
 * logAndRecord also passes matching messages on to LogRecorder.
 */
package unnamed;

import com.lorvaria.base.utils.LogUtils;

@Deprecated
public class Logger2 {
    private static final String logTag = StringDecoder.decode("");
    private static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static void errorWithTag(String tag, String message) {
        if (enabled) {
            LogUtils.log(tag, message);
        }
    }

    /**
     * Logs under logTag whether or not enabled is set.
     */
    public static void logMessage(String message) {
        LogUtils.log(logTag, message);
    }
    
    /**
     * Always logs first. Recording then needs ApiConfig enabled, a non-null tag and message, and a
     * tag equal to one of the two decoded keys.
     */
    public static void logAndRecord(String tag, String message) {
        LogUtils.log(tag, message);
        if (!ApiConfig.isEnabled()) {
            return;
        }
        if (tag == null || message == null) {
            return;
        }
        // 只记录指定关键字的日志
        if (StringDecoder.decode("").equals(tag) || tag.equals(logTag)) {
            LogRecorder.getInstance().record(message);
        }
    }
}

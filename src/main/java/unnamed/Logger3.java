package unnamed;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** Writes the SDK log lines to logcat; a registered tag is written from its level up. */
public final class Logger3 {
    private static final Logger3 INSTANCE = new Logger3();
    private final Map<String, Integer> tagLevels = new HashMap<>();

    private Logger3() {
    }

    public static Logger3 getInstance() {
        return INSTANCE;
    }

    public synchronized void registerTag(int level, String tag) {
        tagLevels.put(tag, level);
    }

    public void writeDetail(int tagLevel, int level, String tag, String text) {
        write(Log.DEBUG, tagLevel, level, tag, text);
    }

    public void writeEntry(int tagLevel, int level, String tag, String text) {
        write(Log.INFO, tagLevel, level, tag, text);
    }

    private void write(int priority, int tagLevel, int level, String tag, String text) {
        if (level >= tagLevel && text != null) {
            Log.println(priority, tag, text);
        }
    }
}

/*
 * Tracks whether a once-per-day event has already happened by keeping the time of the last
 * recording in the app's private shared preferences. recordToday stores the current time, and
 * isRecordedToday reads it back and compares its calendar day with today's in the device's default
 * calendar. While the SDK has no Application, reading reports false and writing does nothing.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.util.Calendar;

/**
 * 每日访问记录
 */
public class DailyRecord {
    // SharedPrefs文件
    private static final String PREFS_NAME = StringDecoder.decode("");
    private static final String LAST_DATE_KEY = StringDecoder.decode("");

    /**
     * 获取今天是否访问过
     */
    public static boolean isRecordedToday() {
        Application application = SceneAdSdk.getApplication();
        boolean isRecorded = false;
        if (application != null) {
            long lastDate = SceneAdSdk.getApplication()
                    .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .getLong(LAST_DATE_KEY, 0);

            // Zero is the default when nothing has been stored yet, so it means never recorded.
            if (lastDate == 0) {
                return false;
            }

            Calendar last = Calendar.getInstance();
            last.setTimeInMillis(lastDate);
            Calendar now = Calendar.getInstance();
            // Both fields must match; for example, day 5 of one year and day 5 of the next year
            // differ.
            if (now.get(Calendar.YEAR) == last.get(Calendar.YEAR)
                    && now.get(Calendar.DAY_OF_YEAR) == last.get(Calendar.DAY_OF_YEAR)) {
                isRecorded = true;
            }
        }
        return isRecorded;
    }

    /**
     * 记录今天已经访问了
     */
    public static void recordToday() {
        if (SceneAdSdk.getApplication() != null) {
            long date = Calendar.getInstance().getTimeInMillis();
            // apply() writes the preference asynchronously, so the call returns before the write
            // reaches disk.
            SceneAdSdk.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .edit().putLong(LAST_DATE_KEY, date).apply();
        }
    }
}

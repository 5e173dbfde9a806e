package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * 天气缓存与免打扰时段设置
 */
public class ScheduleSettings {
    private static final String PREFS_NAME = "schedule_settings";

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** 缓存的天气 JSON，未缓存时为空串 */
    public static String getCachedWeatherJson() {
        return prefs().getString("weather_json", "");
    }

    public static String getCityName(String cityCode) {
        return prefs().getString("city_name_" + cityCode, "");
    }

    public static int getStartHour() {
        return prefs().getInt("quiet_start_hour", 0);
    }

    public static int getStartMinute() {
        return prefs().getInt("quiet_start_minute", 0);
    }

    public static int getEndHour() {
        return prefs().getInt("quiet_end_hour", 0);
    }

    public static int getEndMinute() {
        return prefs().getInt("quiet_end_minute", 0);
    }
}

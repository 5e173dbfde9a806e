package unnamed;

import com.lorvaria.cleaner.R;

/**
 * 天气类型对应的通知栏图标
 */
public class WeatherIcons {
    public static int getIconRes(String skyconType) {
        return R.drawable.ic_notify_weather;
    }
}

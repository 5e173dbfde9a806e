package unnamed;

import android.content.Context;

/**
 * 本地保存的激活配置（JSON 字符串），未保存时为空
 */
public class ActiveConfigProvider {
    private static final String activeConfigKey = StringDecoder.decode("");

    public static String getActiveConfig(Context context) {
        return Prefs.getString(context, activeConfigKey);
    }
}

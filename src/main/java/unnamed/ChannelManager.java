package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 从 AndroidManifest 的 meta-data 读取渠道号
 */
public class ChannelManager {
    private static final String channelKey = StringDecoder.decode("");

    public static String getChannel(Context context) {
        return getMetaValue(context, channelKey);
    }

    /**
     * 读取 application 节点下的 meta-data，未配置时返回空串
     */
    public static String getMetaValue(Context context, String key) {
        if (context == null || key == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get(key) != null) {
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}

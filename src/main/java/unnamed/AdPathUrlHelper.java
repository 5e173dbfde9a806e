package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

/**
 * 把广告入口路径（入口、来源）带到页面地址上
 */
public final class AdPathUrlHelper {

    private AdPathUrlHelper() {
    }

    public static String appendAdPath(String url, SceneAdPath path) {
        if (TextUtils.isEmpty(url) || path == null) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (!TextUtils.isEmpty(path.getActivityEntrance())) {
            builder.appendQueryParameter("activityEntrance", path.getActivityEntrance());
        }
        if (!TextUtils.isEmpty(path.getActivitySource())) {
            builder.appendQueryParameter("activitySource", path.getActivitySource());
        }
        return builder.build().toString();
    }
}

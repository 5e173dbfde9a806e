package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/** 最后的跳转方案：按 SDK 自己的启动协议打开 */
public class FallbackLauncher {

    public static boolean launch(Context context, String url) {
        return SceneAdSdk.launch(context, url);
    }
}

/*
 * Static entry point that sets up the X5 environment through QbSdk on the first init, stores the
 * context and runs SdkInitializer. It then forwards init, login and activity launch to static
 * methods of class d.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.nfgame.opensdk.AppUserInfo;
import com.tencent.smtt.sdk.QbSdk;

public class AdSdkFacade {

    public static Context appContext = null;
    public static final String channel = "";

    public static void init(Context context, H5GameConfig config) {
        // X5 setup runs only while appContext is still null; later init calls just replace the
        // stored context.
        if (appContext == null) {
            QbSdk.initX5Environment(context, null);
        }
        appContext = context;
        SdkInitializer.initialize();
        com.nfgame.sdk.d.OooOOo(context, config);
    }

    public static void login(Context context, AppUserInfo userInfo) {
        com.nfgame.sdk.d.OooOOo0(context, userInfo);
    }

    public static void launchActivity(Activity activity, int token, String id, String oUid) {
        com.nfgame.sdk.d.OoooO(activity, token, id, oUid);
    }
}

package unnamed;

import android.app.Activity;
import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * The app's account and product identity as the SDK services ask for it: user id/status, channel, versions,
 * main screen, notification icon, and the ecpm-report settings. Values live in storage; nothing is signed in by default.
 */
public final class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();
    private static final String PREFS = "account";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_STATUS = "status";
    private static final String KEY_RESTRICTED = "restricted";
    private static final String KEY_ECPM_ENABLED = "ecpm_enabled";
    private static final String KEY_ECPM_REPORT = "ecpm_report";
    private static final String KEY_ECPM_CHANNEL = "ecpm_channel";
    private static final String KEY_ECPM_UNIT = "ecpm_unit";
    private static final String KEY_ECPM_KEY = "ecpm_key";
    private static final String KEY_ECPM_VERSION = "ecpm_version";

    private AdCallback ecpmInfo;

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /** The device's account: restricted when the server blocked it. */
    public static AccountManager getAccount() {
        return INSTANCE;
    }

    private static SPUtils prefs() {
        return SPUtils.getInstance(PREFS);
    }

    public boolean isRestricted() {
        return prefs().getBoolean(KEY_RESTRICTED, false);
    }

    public String getStatus() {
        return prefs().getString(KEY_STATUS, "");
    }

    public String getUserId() {
        return prefs().getString(KEY_USER_ID, "");
    }

    public String getAppKey() {
        return AppConfigHolder.getInstance().getAppConfig().getAppKey();
    }

    public String getChannel() {
        return AppConfigHolder.getInstance().getAppConfig().getChannel();
    }

    public String getAppVersion() {
        return AppUtils.getAppVersionName();
    }

    public String getPlatform() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getSdkVersion() {
        return SceneAdSdk.SDK_VERSION_NAME;
    }

    public Class<? extends Activity> getMainActivityClass() {
        return AppConfigHolder.getInstance().getAdConfig().getSceneAdParams().getMainActivityClass();
    }

    public int getSmallIconRes() {
        return Utils.getApp().getApplicationInfo().icon;
    }

    public AdCallback getEcpmInfo() {
        return ecpmInfo;
    }

    public void setEcpmInfo(AdCallback callback) {
        ecpmInfo = callback;
    }

    public boolean isEcpmEnabled() {
        return prefs().getBoolean(KEY_ECPM_ENABLED, false);
    }

    public boolean isEcpmReportEnabled() {
        return prefs().getBoolean(KEY_ECPM_REPORT, false);
    }

    public String getEcpmChannel() {
        return prefs().getString(KEY_ECPM_CHANNEL, "");
    }

    public String getEcpmUnit() {
        return prefs().getString(KEY_ECPM_UNIT, "");
    }

    public String getEcpmKey() {
        return prefs().getString(KEY_ECPM_KEY, "");
    }

    public String getEcpmVersion() {
        return prefs().getString(KEY_ECPM_VERSION, "");
    }
}

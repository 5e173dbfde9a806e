package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.tool.network.response.IResponse;

/** The app's hand on the ad SDK: start it with the app's SceneAdParams, its services, channel, activation and ad loads. */
public class AdSdkController {

    private SceneAdParams params() {
        return AppConfigHolder.getInstance().getAdConfig().getSceneAdParams();
    }

    /** lightOnly = process start before the consent is known: nothing is started yet. */
    public void preInit(Application app, boolean lightOnly) {
        if (!lightOnly) {
            SceneAdSdk.applicationAttach(app, params());
        }
    }

    public void initModules(Application app) {
        AppConfigHolder.getInstance().getLifecycleCallbacks().registerCallbacks(app);
    }

    /** innerAttribution = the SDK asks the attribution (prejudge) itself. */
    public void setupAds(Application app, boolean innerAttribution) {
        params().setEnableInnerAttribution(innerAttribution);
        SceneAdSdk.applicationAttach(app, params());
    }

    public void startServices(Application app) {
        if (SceneAdSdk.hasSdkInit()) {
            SceneAdSdk.registerInstallReceiver();
        }
    }

    public void setActivationChannel(Application app, String channel) {
        if (!TextUtils.isEmpty(channel)) {
            params().setActivityChannel(channel);
        }
    }

    public void loadAds(Application app) {
        SceneAdSdk.preLoadAd();
    }

    public void refreshAds(Application app) {
        SceneAdSdk.refreshOutAdConfig();
    }

    public void activate(Application app, boolean manual, String channel, boolean nature, IResponse<Object> response) {
        setActivationChannel(app, channel);
        if (SceneAdSdk.getApplication() == null) {
            response.onFailure(String.valueOf(-1), "");
            return;
        }
        DeviceActivateManager2.getInstance().fetchActivate(4, bean -> {
            if (bean != null && bean.code == 200) {
                response.onSuccess(bean);
            } else {
                response.onFailure(String.valueOf(bean == null ? -1 : bean.code), "");
            }
        });
    }

    public void onActivated(Application app) {
        KeepLiveNotifier.initTracking(app);
    }
}

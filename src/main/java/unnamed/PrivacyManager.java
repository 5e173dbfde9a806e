package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.logout.LogoutHintActivity;
import com.obraren.sceneadsdk.base.utils.SceneUtil;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.deviceActivate.PrejudgeNatureBean;
import com.obraren.sceneadsdk.privacyAgreement.BackPrivacyAgreementAuthorizeDialog;
import com.obraren.sceneadsdk.privacyAgreement.PrivacyAgreementDialog;
import com.obraren.sceneadsdk.privacyAgreement.PrivacyAgreementVChangeDialog;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import org.json.JSONObject;

public class PrivacyManager {

    private volatile static PrivacyManager instance;

    private boolean allowed = false;
    private boolean privacyAgreed;

    private DeviceActivateManager2 prejudgeManager = DeviceActivateManager2.getInstance();
    private String sessionId;

    private SharePrefenceUtils prefs;
    private String policyVersion;

    private PrivacyManager() {
        Application application = SceneAdSdk.getApplication();
        prefs = new SharePrefenceUtils(application, StringDecoder.decode(""));
        privacyAgreed = prefs.getBoolean(StringDecoder.decode(""), false);
        policyVersion = prefs.getString(StringDecoder.decode(""));
    }

    public static PrivacyManager getInstance() {
        if (instance == null) {
            synchronized (PrivacyManager.class) {
                if (instance == null) {
                    instance = new PrivacyManager();
                }
            }
        }
        return instance;
    }

    public String getSessionId() {
        sessionId = prefs.getString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = SceneUtil.newSessionId();
            prefs.putString(StringDecoder.decode(""), sessionId);
        }
        return sessionId;
    }

    public void showBackPrivacyDialog(Activity activity) {
        BackPrivacyAgreementAuthorizeDialog.show(activity, () -> {

        }, new Runnable() {
            @Override
            public void run() {
                SceneAdParams params = SceneAdSdk.getParams();
                if (params != null && params.getPrivacyPolicyListener() != null) {
                    params.getPrivacyPolicyListener().OooO00o();
                }
                doLogoutAndExit(PrivacyManager.this, activity);
            }
        });
    }

    public void requestPolicy(Activity activity) {
        EventTracker.record(1);
        AdStatController.getInstance().fetchConfig(policyVersion, response -> {
            handlePolicyResponse(activity, response);
        }, error -> {
        });
    }

    private void handlePolicyResponse(Activity activity, JSONObject response) {
        int changeStatus = response.optInt(StringDecoder.decode(""), 0);
        String version = response.optString(StringDecoder.decode(""));
        String content = response.optString(StringDecoder.decode(""));

        policyVersion = version;

        if (changeStatus == 1) {
            PrivacyAgreementVChangeDialog.show(activity, content, () -> {
                savePolicy(version);
            }, () -> {
                savePolicyAndLogout(version, activity);
            });
        }
    }

    private void savePolicy(String version) {
        prefs.putString(StringDecoder.decode(""), version);
    }

    private void savePolicyAndLogout(String version, Activity activity) {
        prefs.putString(StringDecoder.decode(""), version);

        doLogoutAndExit(PrivacyManager.this, activity);
    }

    public void refreshAllowed() {
        Context application = SceneAdSdk.getApplication();
        String curProcessName = AppUtils.getCurProcessName(application);
        if (TextUtils.equals(curProcessName, application.getPackageName())) {
            allowed = true;
            if (privacyAgreed) {
                allowed = false;
            } else if (isNormalPrivacyMode()) {
                if (!TextUtils.isEmpty(prejudgeManager.getActivityChannel())) {
                    allowed = prejudgeManager.isNature();
                }
            }
        } else {
            allowed = false;
        }
    }

    public int getPrivacyDialogStyle2() {
        SceneAdParams params = SceneAdSdk.getParams();
        int privacyDialogStyle = params != null ? params.getPrivacyDialogStyle() : 0;
        return privacyDialogStyle;
    }

    public boolean isPrivacyAgreed() {
        return privacyAgreed;
    }

    public boolean isAllowed() {
        return allowed;
    }


    public boolean isNormalPrivacyMode() {
        SceneAdParams params = SceneAdSdk.getParams();
        return params == null || params.getPrivacyMode() == 0;
    }

    public void checkPrivacy(Activity activity, PrivacyStepListener privacyStepListener) {
        if (DeviceActivateManager.getInstance().isHintShown()) {
            DeviceActivateManager.getInstance().registerActivity(activity, privacyStepListener);
        }
        else if (privacyAgreed) {
            privacyStepListener.onPrivacyFinish();
        }
        else if (TextUtils.isEmpty(prejudgeManager.getActivityChannel())) {
            prejudgeManager.queryPrejudgeNature(new NatureCallback() {
                @Override
                public void onResult(PrejudgeNatureBean prejudgeNatureBean) {
                    if (isNormalPrivacyMode()) {
                        if (prejudgeNatureBean.isNature()) {
                            doShowPrivacyDialog(PrivacyManager.this, activity, privacyStepListener);
                        } else {
                            doSaveAgreement(PrivacyManager.this);
                            privacyStepListener.onPrivacyFinish();
                        }
                    } else {
                        doShowPrivacyDialog(PrivacyManager.this, activity, privacyStepListener);
                    }
                }
            }, false);
        } else {
            if (isNormalPrivacyMode()) {
                if (prejudgeManager.isNature()) {
                    doShowPrivacyDialog(this, activity, privacyStepListener);
                } else {
                    saveAgreement();
                    privacyStepListener.onPrivacyFinish();
                }
            } else {
                doShowPrivacyDialog(this, activity, privacyStepListener);
            }
        }

    }

    public static void doShowPrivacyDialog(PrivacyManager manager, Activity activity, PrivacyStepListener
            privacyStepListener) {
        manager.doRequestPrivacyAgreement(activity, privacyStepListener);
    }

    public static void doSaveAgreement(PrivacyManager manager) {
        manager.saveAgreement();
    }

    public static void doLogoutAndExit(PrivacyManager manager, Activity activity) {
        manager.logoutAndExit(activity);
    }

    private void saveAgreement() {
        privacyAgreed = true;
        prefs.putBoolean(StringDecoder.decode(""), true);
    }

    private void logoutAndExit(Activity activity) {
        prefs.putBoolean(StringDecoder.decode(""), false);
        prefs.putString(StringDecoder.decode(""), null);
        LogoutHintActivity.logoutOperating(activity);
        DeviceActivateManager.getInstance().setHintShown(false);
        DeviceActivateManager.getInstance().finishCancel(false);
        ActivityUtils.finishAllActivities();
        ThreadUtils.runInUIThreadDelayed(() -> System.exit(0), 100);
    }

    private void doRequestPrivacyAgreement(Activity activity, PrivacyStepListener privacyStepListener) {
        DeviceActivateManager.getInstance().checkDeviceState(new ActionCallback() {
            @Override
            public void onResult(boolean success) {
                if (!success) {
                    PrivacyAgreementDialog privacyAgreementDialog = new PrivacyAgreementDialog(activity);
                    privacyStepListener.onPrivacyStep(0);
                    privacyAgreementDialog.show(new Runnable() {
                        @Override
                        public void run() {
                            doSaveAgreement(PrivacyManager.this);
                            setAllowed(false, true);
                            privacyStepListener.onPrivacyStep(1);
                            privacyStepListener.onPrivacyFinish();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            privacyStepListener.onPrivacyStep(2);
                        }
                    });
                } else {
                    DeviceActivateManager.getInstance().registerActivity(activity, privacyStepListener);
                }
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    public void setAllowed(boolean allowed, boolean prejudgeForStats) {
        boolean needClean = this.allowed && !allowed;
        this.allowed = allowed;

        if (needClean) {
            AnalyticsTracker.getInstance().setEnabled(allowed);
            StatisticsManager.getIns(SceneAdSdk.getApplication()).disableAndroidId(allowed);
            if (prejudgeForStats) {
                if (!DeviceActivateManager2.getInstance().isSaved()) {
                    DeviceActivateManager2.getInstance().queryPrejudgeNature(new NatureCallback() {
                        @Override
                        public void onResult(PrejudgeNatureBean prejudgeNatureBean) {
                        }
                    }, true);
                }
            }

        }

    }
}

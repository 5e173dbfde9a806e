/*
 * Starts a risk-control engine, asks it for an aid and tries to bind that aid to the user account.
 * initAidRiskControl must run first: it checks the params flag and initialises the engine with
 * device identifiers through initRiskEngine. Only on a 0 result does it call requestAid. The
 * engine's asynchronous callback tells the AidListener about changed results, stores the aid as
 * uuid and calls bindUuid. bindUuid goes ahead only when needsBind agrees, and it writes a
 * successful bind to MMKV storage.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sdk.engine.AIDCallBack;
import com.sdk.engine.AIDParams;
import com.sdk.engine.IDParams;
import com.sdk.engine.RiskControlEngine;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * @description aid风控管理工具类
 */
public final class AidRiskController {

    /**
     * Key under which needsBind looks up the last bound aid.
     */
    private static final String uuidPrefKey = StringDecoder.decode("");
    /**
     * Last aid and result code passed to the AidListener; they change only when a listener exists,
     * so without one they stay null and 0.
     */
    private String aid;
    private int resultCode;
    /**
     * Latest aid from the engine, set on every callback whether or not a listener exists.
     */
    private String uuid;

    /**
     * Returns the engine's immediate status code, while the aid itself arrives later in onFinish.
     */
    private int requestUuid(final SceneAdParams params) {
        return RiskControlEngine.getUUID(new AIDCallBack() {
            @Override
            public void onFinish(final String aid, final int resultCode) {
                AidListener listener = params == null ? null : params.getAidListener();
                if (listener != null) {
                    // 仅在结果发生变化时回调监听
                    if (TextUtils.isEmpty(AidRiskController.getAid(AidRiskController.this)) ||
                            !TextUtils.equals(AidRiskController.getAid(AidRiskController.this), aid) ||
                            AidRiskController.getResultCode(AidRiskController.this) != resultCode) {
                        AidRiskController.setResultCode(AidRiskController.this, resultCode);
                        AidRiskController.setAid(AidRiskController.this, aid);
                        listener.onResult(resultCode, aid);
                    }
                }

                // uuid is set even when the listener is absent or the result is unchanged, so
                // bindUuid runs on every callback.
                uuid = aid;
                bindUuid();
                if (LogUtils.isLogEnable()) {
                    String errMsg;
                    // Status 2, status 1 and any other value each choose their own log text.
                    if (resultCode == 2) {
                        errMsg = StringDecoder.decode("");
                    } else if (resultCode == 1) {
                        errMsg = StringDecoder.decode("");
                    } else {
                        errMsg = StringDecoder.decode("");
                    }
                    LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + aid + StringDecoder.decode("") + errMsg);
                }
            }
        });
    }


    /**
     * 初始化风控引擎
     *
     * @param application 应用上下文
     * @return 返回 0 代表初始化成功，否则失败
     */
    private int initRiskEngine(Context application) {
        // Supplies device identifiers to the engine when it asks for them.
        IDParams idParams = new IDParams() {
            private List<String> imeiList;

            @Override
            public List<String> getIDList() {
                // A non-empty IMEI list is cached, but an empty result is not, so a later call
                // tries again once an IMEI can be read.
                if (imeiList != null) {
                    return imeiList;
                }
                Application application = SceneAdSdk.getApplication();
                String imei = application == null ? null : Machine.getIMEI(application);
                if (TextUtils.isEmpty(imei)) {
                    return Collections.emptyList();
                }
                imeiList = new ArrayList<>(1);
                imeiList.add(imei);
                return imeiList;
            }

            @Override
            public String getOaid() {
                // The OAID is read from the SDK's device-identifier info on each call.
                return SceneAdSdk.getMdidInfo().getOaid();
            }
        };

        AIDParams aidParams = new AIDParams();
        aidParams.setIDParams(idParams);
        // 初始化SDK，返回0表示成功
        return RiskControlEngine.init(application, aidParams);
    }

    /**
     * These static accessors let the anonymous callback in requestUuid read and write this
     * instance's fields.
     */
    public static int getResultCode(AidRiskController instance) {
        return instance.resultCode;
    }

    public static int setResultCode(AidRiskController instance, int code) {
        return instance.resultCode = code;
    }

    public static String getAid(AidRiskController instance) {
        return instance.aid;
    }

    public static String setAid(AidRiskController instance, String aid) {
        return instance.aid = aid;
    }

    public static String setUuid(AidRiskController instance, String uuid) {
        return instance.uuid = uuid;
    }

    /**
     * Binding is needed only when the aid is non-empty, a user service exists whose getWxUserInfo
     * is non-null, and the stored bound value differs from this aid; each refusal is logged.
     */
    private boolean needsBind(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
            return false;
        }

        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService == null || userService.getWxUserInfo() == null) {
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
            return false;
        }

        String bindAid = MmkvFactory.getMmkv(StringDecoder.decode("")).getString(uuidPrefKey, null);
        if (TextUtils.equals(bindAid, uuid)) {
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
            return false;
        }

        return true;
    }

    public void initAidRiskControl(Context context, SceneAdParams sceneAdParams) {
        // A null context or a disabled flag ends setup before the engine is touched, so no aid is
        // requested.
        if (context == null) {
            return;
        }

        if (sceneAdParams == null || !sceneAdParams.isEnableAidRiskManagement()) {
            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        int riskResult = initRiskEngine(context);
        // Only a 0 init result leads to an aid request; any other code is just logged.
        if (riskResult == 0) {
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
            requestAid(sceneAdParams);
        } else {
            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    public void bindUuid() {
        if (!needsBind(uuid)) {
            return;
        }
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
        // Copied to a local so the success callback records the aid that was actually sent, even
        // if uuid changes in the meantime.
        String aid = uuid;
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService == null) {
            return;
        }
        // On success the aid is written to MMKV storage; a failure is only logged and stores
        // nothing.
        userService.bindUuidFormAid(aid, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                MmkvFactory.getMmkv(StringDecoder.decode("")).putString(StringDecoder.decode(""), aid);
                LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + aid);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + (error == null ? StringDecoder.decode("") : error.getMessage()));
            }
        });
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Expects the engine to have been initialised already; it checks the same enable flag as
     * initAidRiskControl.
     */
    public void requestAid(SceneAdParams sceneAdParams) {
        if (sceneAdParams == null || !sceneAdParams.isEnableAidRiskManagement()) {
            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        int resultCode = requestUuid(sceneAdParams);

        if (LogUtils.isLogEnable()) {
            String tips = StringDecoder.decode("");
            // Codes 0, 1, -1 and -2 each pick a log text; any other code keeps the default text
            // set just above.
            if (resultCode == 0) {
                tips = StringDecoder.decode("");
            } else if (resultCode == 1) {
                tips = StringDecoder.decode("");
            } else if (resultCode == -1) {
                tips = StringDecoder.decode("");
            } else if (resultCode == -2) {
                tips = StringDecoder.decode("");
            }
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + tips);
        }
    }

}

/*
 * Decides whether the app is blocked by a device stop notice or an account cancellation, and opens
 * the matching screen. Flags read from shared preferences at construction let checkDeviceState
 * answer at once. While no activation result has arrived and privacy is not yet allowed, callers
 * are queued in pendingList and answered later by onActivateResult. A successful result is stored
 * and persisted, and may open the stop or logout screen for the queued callers. Callers waiting on
 * a cancellation that can be withdrawn go into cancelList, which finishCancel drains after the
 * user dismisses the hint.
 */
package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.logout.LogoutHintActivity;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;
import com.obraren.sceneadsdk.deviceActivate.operation.AppStopOperationActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * description : 本地停用相关的处理逻辑部分代码
 */
public class DeviceActivateManager {
    private static final String TAG = StringDecoder.decode("");

    private static DeviceActivateManager instance;

    /**
     * 通知停用状态
     */
    private boolean noticeShown = false;

    /**
     * 注销或停用界面是否已显示
     */
    private boolean hintShown = false;
    /**
     * Last successful activation result. It stays null until onActivateResult gets code 200, and
     * while it is null and privacy is not allowed, checkDeviceState queues callers.
     */
    private DeviceActivateBean activateBean;
    /**
     * Makes isBlocked true and sends checkDeviceState to the logout hint.
     */
    private boolean cancelAccount;
    /**
     * Only when true are callbacks parked in cancelList and an activity accepted by
     * registerActivity.
     */
    private boolean canCancel;

    /**
     * 激活结果返回之前等待的回调
     */
    private List<ActionCallback> pendingList;

    /**
     * 注销的回调，点击后若没有activity去执行隐私协议则回调onSuccess
     */
    private List<ActionCallback> cancelList;
    /**
     * Kept by registerActivity for finishCancel; both fields are cleared after every finishCancel.
     */
    private Activity activity;
    private PrivacyStepListener callback;

    private DeviceActivateManager() {
        // Loads the persisted flags so a stop or cancellation seen in an earlier run blocks at
        // once, before any new activation result.
        SharePrefenceUtils sh = new SharePrefenceUtils(SceneAdSdk.getApplication(), StringDecoder.decode(""));
        noticeShown = sh.getBoolean(StringDecoder.decode(""), false);

        sh = new SharePrefenceUtils(SceneAdSdk.getApplication(), StringDecoder.decode(""));
        cancelAccount = sh.getBoolean(StringDecoder.decode(""), false);
        canCancel = sh.getBoolean(StringDecoder.decode(""), false);

        // Wrapped with Collections.synchronizedList, so each add and clear call is synchronized on
        // its list.
        pendingList = Collections.synchronizedList(new ArrayList<ActionCallback>());
        cancelList = Collections.synchronizedList(new ArrayList<ActionCallback>());
    }

    /**
     * Creates the single instance under the class lock, with a second null check so that
     * concurrent first calls build only one.
     */
    public static DeviceActivateManager getInstance() {
        if (instance == null) {
            synchronized (DeviceActivateManager.class) {
                if (instance == null) {
                    instance = new DeviceActivateManager();
                }
            }
        }
        return instance;
    }

    /**
     * 将读取的注销配置保存到本地
     * @param b 是否注销账号
     * @param canCancel 是否可取消注销账号
     * @param applyCancelTime 提交注销时间
     */
    public void saveCancelState(boolean b, boolean canCancel, long applyCancelTime) {
        // Updates the in-memory flags first so checkDeviceState and isBlocked see the new state,
        // then passes persistence and the apply time to LogoutManager.
        cancelAccount = b;
        this.canCancel = canCancel;
        LogoutManager.getInstance(SceneAdSdk.getApplication()).saveConfig(b, canCancel, applyCancelTime);
    }

    public boolean isHintShown() {
        return hintShown;
    }

    public void setHintShown(boolean hintShown) {
        this.hintShown = hintShown;
    }

    /**
     * 注册提供activity的回调接口
     */
    public void registerActivity(Activity activity, PrivacyStepListener listener) {
        // The activity is only kept when no stop notice is active and the cancellation can be
        // withdrawn; otherwise finishCancel has no activity and falls back to the onSuccess
        // callbacks.
        if (noticeShown) {
            return;
        }
        if (!canCancel) {
            return;
        }
        this.activity = activity;
        this.callback = listener;
    }

    /**
     * Answers true when blocked, after opening the blocking screen, and false when the app may
     * proceed; it may also defer the answer to onActivateResult. The checks run in order: stop
     * notice, account cancellation, isSaved of DeviceActivateManager2, then the pending wait.
     */
    public void checkDeviceState(ActionCallback action) {
        LogUtils.logi(TAG, StringDecoder.decode("") + noticeShown);
        //如果已展示过停用，直接拉起
        if (noticeShown) {
            openAppStopOperation();
            action.onResult(true);
            return;
        }

        if (cancelAccount) {
            // A cancellation that cannot be withdrawn just reports blocked, with no callback kept
            // for finishCancel.
            if (canCancel) {
                //记录注销回调，点击“我知道了”后发起隐私检查
                cancelList.add(action);
            }
            openLogoutHint();
            action.onResult(true);
            return;
        }

        if (DeviceActivateManager2.getInstance().isSaved()) {
            LogUtils.logi(TAG, StringDecoder.decode(""));
            action.onResult(false);
            return;
        }

        //激活结果没有请求到，则等待请求结果
        if (activateBean == null && !PrivacyManager.getInstance().isAllowed()) {
            pendingList.add(action);
            LogUtils.logi(TAG, StringDecoder.decode(""));
            return;
        }

        LogUtils.logi(TAG, StringDecoder.decode(""));
        action.onResult(false);
    }

    public boolean isBlocked(){
        return noticeShown || cancelAccount;
    }

    /**
     * 由用户点击【我知道了】结束注销
     * 如果拿到了activity去执行隐私协议则不调用注销后的回调
     * 如果没能拿到activity去执行隐私协议则执行注销后的回调
     * @param click 用户已点击【我知道了】
     */
    public void finishCancel(boolean click){
        // When click is false, the parked callbacks are dropped without being called. On the
        // activity path, the privacy check replaces the onSuccess calls.
        if(click) {
            if (activity != null) {
                PrivacyManager.getInstance().checkPrivacy(activity, callback);
            } else {
                for (ActionCallback cancel : cancelList) {
                    cancel.onSuccess();
                }
            }
        }
        // Cleared in every case so a later cancellation does not call these callbacks again.
        cancelList.clear();

        activity = null;
        callback = null;
    }

    /**
     * Answers each queued caller once, then empties the queue so none is answered twice.
     */
    private void notifyPending(boolean b) {
        for (ActionCallback action : pendingList) {
            action.onResult(b);
        }
        pendingList.clear();
    }

    /**
     * 处理激活的结果
     * @param bean
     */
    public void onActivateResult(DeviceActivateBean bean) {
        LogUtils.logi(TAG, StringDecoder.decode(""));

        //请求失败了，将请求队列响应，用户根据自己的方式处理
        if (bean == null || bean.code != 200) {
            notifyPending(false);
            LogUtils.logi(TAG, StringDecoder.decode("") + (bean == null ? null : bean.code));
            return;
        }

        // Must be set before saveNoticeShown, which reads the notice title and content from
        // activateBean.
        activateBean = bean;

        //记录是否停用
        saveNoticeShown(bean.isShowNotice);

        //记录是否注销
        dispatchActivateBean(bean);

        // Runs after dispatchActivateBean, so canCancel already reflects this result. The stop
        // notice wins over cancellation, so at most one screen opens.
        if (pendingList != null && pendingList.size() > 0) {
            //响应本周期内触发停用的回调
            if (bean.isShowNotice){
                openAppStopOperation();
            } else if (bean.isCancelAccount) {
                if (canCancel) {
                    //记录注销回调，点击“我知道了”后发起隐私检查
                    for (ActionCallback pending : pendingList) {
                        cancelList.add(pending);
                    }
                }
                openLogoutHint();
            }

            // For example, with isShowNotice false and isCancelAccount true, the logout hint opens
            // and each waiter gets true.
            notifyPending(bean.isShowNotice || bean.isCancelAccount);
        }
    }

    private void dispatchActivateBean(DeviceActivateBean bean) {
        // A null applyCancelTime is stored as 0.
        saveCancelState(bean.isCancelAccount, bean.isCanCancel, bean.applyCancelTime == null ? 0L : bean.applyCancelTime);
    }

    private void saveNoticeShown(boolean b) {
        noticeShown = b;
        SharePrefenceUtils sh = new SharePrefenceUtils(SceneAdSdk.getApplication(), StringDecoder.decode(""));
        sh.putBoolean(StringDecoder.decode(""), b);
        sh.putString(StringDecoder.decode(""), activateBean.noticeTitle);
        sh.putString(StringDecoder.decode(""), activateBean.noticeContent);
    }

    /**
     * Both openers set hintShown before starting their activity from the application context. Only
     * setHintShown resets the flag.
     */
    private void openLogoutHint() {
        LogUtils.logi(TAG, StringDecoder.decode(""));
        hintShown = true;
        LogoutHintActivity.start(SceneAdSdk.getApplication());
    }

    private void openAppStopOperation() {
        LogUtils.logi(TAG, StringDecoder.decode(""));
        hintShown = true;
        AppStopOperationActivity.start(SceneAdSdk.getApplication());
    }
}

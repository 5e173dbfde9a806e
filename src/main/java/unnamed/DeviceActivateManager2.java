/*
 * Singleton that runs device activation and channel attribution. Three gates must all be open
 * before refreshActivate sends the daily activation request: network ready, permission granted and
 * prejudge done. They are opened by onNetworkResult and by the UI-thread postStateChange.
 * Separately, queryPrejudgeNature queues NatureCallback listeners and answers them from cached
 * attribution, a prejudge request (privacy allowed) or an activation request (privacy not
 * allowed), flushing the queue in dispatchPrejudgeResult. Results go through saveAttribution into
 * fields and SharedPreferences, which loadCache reads back at construction. The static trigger,
 * get and set helpers let the listener and runnable classes reach the private state.
 */
package unnamed;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;
import com.obraren.sceneadsdk.deviceActivate.PrejudgeNatureBean;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceActivateManager2 {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile DeviceActivateManager2 instance;
    private SharePrefenceUtils prefs;

    /**
     * Re-entry guard for refreshActivate. It is cleared in handleActivateResult on success or in
     * the error handler before its retry.
     */
    private boolean requesting; // 激活请求是否进行中
    /**
     * Set by markResetTime after a successful activation. Together with lastResetTime it makes
     * refreshActivate and scheduleDelayedRequest skip a second request on the same calendar day,
     * and makes fetchActivate answer from activateBean.
     */
    private boolean recordedToday; // 用来记录今天是否有激活
    private boolean cacheLoaded = false; // 是否已经获取缓存数据
    /**
     * Each of the three counters allows one retry of its request. The error handler retries only
     * while the count is 0, and nothing in this class resets the counts, so later failures go
     * straight to the failure result.
     */
    private int activateRetryCount = 0;
    private int refreshRetryCount = 0;
    private int prejudgeRetryCount = 0;

    /**
     * Set by fetchActivate. It is answered once and then nulled by handleActivateResult, by
     * onNetworkResult(false), or by the final failure in refreshActivate.
     */
    private ActivateResultCallback pendingActivateCallback; // 等待激活结果的回调

    private boolean networkReady = false; // 网络是否通畅
    /**
     * Set only by onNetworkResult(false). Afterwards fetchActivate and the non-privacy branch of
     * queryPrejudgeNature answer at once with code -2.
     */
    private boolean attributionDisabled;
    private boolean hasPermission = false; // 是否已获得权限
    /**
     * True while a nature query is parked until prejudgeDone or networkReady. onStateChanged and
     * onNetworkResult act on it, and dispatchPrejudgeResult clears it.
     */
    private boolean waitingForPrejudge; // 是否有等待自然判定的请求

    private long lastResetTime; // 上次激活的时间
    private boolean delayScheduled; // 是否已安排延迟刷新
    /**
     * Per-device minute in the range 0 to 9, computed lazily in scheduleDelayedRequest. Because 0
     * also means not yet computed, a device whose value is 0 recomputes it each time and gets 0
     * again.
     */
    private int delayMinute;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set once by state 3 or 4 in onStateChanged. It is required before refreshActivate,
     * requestPrejudge or the nature activation request can proceed.
     */
    private boolean prejudgeDone = false;

    /**
     * Kept apart from requesting so that the nature activation request and the daily
     * refreshActivate request do not block each other.
     */
    private boolean activateRequesting; // 用于自然判定的激活请求是否进行中
    private boolean prejudgeRequesting; // 自然判定请求是否进行中
    private DeviceActivateBean activateBean; // 激活返回结果

    /**
     * One result is delivered to every queued listener in dispatchPrejudgeResult, and then the
     * list is cleared.
     */
    private List<NatureCallback> callbacks; // 本地自然判定，等待回调集合

    private String activityChannel; // 归因渠道名称
    public int attributionType; // 归因类型
    public boolean attributionSuccess; // 归因是否成功
    private boolean isNatureChannel; // 归因渠道是否自然
    /**
     * Boxed so that null means no verdict from a custom controller; isNature then falls back to
     * isNatureChannel.
     */
    public Boolean logicNature;  // 逻辑自然量（产品逻辑，归因是否是自然量）


    /**
     * Permission is read only once here; later grants arrive through onStateChanged states 1 or 2.
     * loadCache runs last because it needs prefs.
     */
    private DeviceActivateManager2() {
        if (ContextCompat.checkSelfPermission(SceneAdSdk.getApplication(),
                StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true;
        }
        prefs = new SharePrefenceUtils(SceneAdSdk.getApplication(), StringDecoder.decode(""));
        callbacks = new CopyOnWriteArrayList<>();
        loadCache();
    }

    public static DeviceActivateManager2 getInstance() {
        if (instance == null) {
            synchronized (DeviceActivateManager2.class) {
                if (instance == null) {
                    instance = new DeviceActivateManager2();
                }
            }
        }
        return instance;
    }


    /**
     * States 1 and 2 open the permission gate, and states 3 and 4 open the prejudge gate; each
     * gate reacts only the first time and other values are ignored. Example: state 3 with a parked
     * query and privacy allowed sends requestPrejudge, then refreshActivate, which still waits on
     * networkReady and hasPermission.
     */
    private void onStateChanged(int state) {
        if (state == 1 || state == 2) {
            if (!hasPermission) {
                hasPermission = true;
                refreshActivate();
            }
        } else if (state == 3 || state == 4) {
            if (!prejudgeDone) {
                prejudgeDone = true;
                if (waitingForPrejudge) {
                    if (PrivacyManager.getInstance().isAllowed()) {
                        requestPrejudge();
                    } else if (networkReady) {
                        requestActivate();
                    }
                }
                refreshActivate();
            }
        }
    }

    /**
     * 加入等待自然判定结果的回调
     */
    private void addPendingCallback(NatureCallback callback) {
        // A null callback is ignored, so it is never queued or answered.
        if (callback == null) return;

        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }

        callbacks.add(callback);
    }

    /**
     * 请求自然判定
     */
    private void requestPrejudge() {
        // While a prejudge request is in flight, further calls only queue their callbacks, and the
        // in-flight result answers them.
        if (prejudgeRequesting) return;
        prejudgeRequesting = true;

        PrejudgeRequest prejudgeRequest = new PrejudgeRequest(SceneAdSdk.getApplication().getApplicationContext());
        // Success goes through PrejudgeResponseListener to handlePrejudgeResult, which clears
        // prejudgeRequesting.
        prejudgeRequest.uploadUserAgent(new PrejudgeResponseListener(this), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                sendError(DeviceActivateManager2.this, StringDecoder.decode(""), error.getMessage());

                if (getPrejudgeRetryCount(DeviceActivateManager2.this) == 0) { // 失败重试，且仅重试一次
                    incrementPrejudgeRetryCount(DeviceActivateManager2.this);
                    LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
                    // The flag must be cleared before the retry, or the guard in requestPrejudge
                    // would return at once.
                    setPrejudgeRequesting(DeviceActivateManager2.this,false);
                    triggerPrejudge(DeviceActivateManager2.this);
                } else {
                    // On the second failure, code 500 reaches every queued callback. Because the
                    // code is not 200, dispatchPrejudgeResult also calls
                    // DeviceActivateManager.onActivateResult(null).
                    PrejudgeNatureBean natureBean = new PrejudgeNatureBean();
                    natureBean.code = 500;
                    triggerDispatch(DeviceActivateManager2.this,natureBean);
                    setPrejudgeRequesting(DeviceActivateManager2.this,false);
                }
            }
        });
    }

    /**
     * Ad sources are initialised only for non-natural traffic. Non-natural is judged by isNature,
     * so a logic verdict overrides the channel flag.
     */
    private void refreshAdParams() {
        // 仅非自然量时执行
        if (isNature()) {
            return;
        }

        if (SceneAdSdk.getParams() != null) {
            AdSourceManager.init(SceneAdSdk.getParams()).initSourcesOnce();
        }
    }

    /**
     * 请求设备激活
     */
    private void requestActivate() {

        // Same re-entry guard as requestPrejudge, but it uses activateRequesting so the daily
        // refresh is not blocked.
        if (activateRequesting) return;
        activateRequesting = true;

        UserAgentNetController controller = new UserAgentNetController(SceneAdSdk.getApplication().getApplicationContext());
        // Success goes through ActivateResponseListener to handleActivateNature, which clears
        // activateRequesting.
        controller.reportUserAgent(new ActivateResponseListener(this), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                sendError(DeviceActivateManager2.this, StringDecoder.decode(""), error.getMessage());
                if (getActivateRetryCount(DeviceActivateManager2.this) == 0) { // 失败重试，且仅重试一次
                    incrementActivateRetryCount(DeviceActivateManager2.this);
                    LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
                    // The flag is cleared first so that the retried requestActivate is not stopped
                    // by its own guard.
                    setActivateRequesting(DeviceActivateManager2.this,false);
                    triggerActivate(DeviceActivateManager2.this);
                } else {
                    // Waiting listeners are NatureCallback instances, so the failure is sent as a
                    // PrejudgeNatureBean with code 500.
                    PrejudgeNatureBean natureBean = new PrejudgeNatureBean();
                    natureBean.code = 500;
                    triggerDispatch(DeviceActivateManager2.this,natureBean);
                    setActivateRequesting(DeviceActivateManager2.this,false);
                }
            }
        });
    }

    /**
     * Runs from mainHandler. It clears delayScheduled first so that a later midnight window can
     * schedule again.
     */
    private void retryAfterDelay() {
        delayScheduled = false;
        refreshActivate();
    }

    /**
     * 设置总渠道归因结果
     * @param activityChannel 渠道号
     * @param isNatureChannel 渠道号是否自然
     * @param attributionType 归因类型
     * @param attributionSuccess 归因状况
     * @param writeToSp 是否保存配置
     * @param logicNature 产品逻辑自然量
     */
    private void saveAttribution(String activityChannel,boolean isNatureChannel,int attributionType, boolean attributionSuccess, boolean writeToSp,Boolean logicNature) {
        this.activityChannel = activityChannel;
        this.isNatureChannel = isNatureChannel;
        this.attributionType = attributionType;
        // The config refresh fires only on the change from unsuccessful to successful, not on each
        // successful save.
        if (!this.attributionSuccess && attributionSuccess) {
            // 如果之前归因未成功，现在归因成功了，刷新一下配置信息。
            AdConfigManager2.getInstance().refreshConfig();
        }
        this.attributionSuccess = attributionSuccess;
        this.logicNature = logicNature;

        // An empty channel is kept in the field but not pushed to the SDK params.
        if (!TextUtils.isEmpty(activityChannel) && SceneAdSdk.getParams() != null) {
            SceneAdSdk.getParams().setActivityChannel(activityChannel);
        }
        // The activation path passes true here, while the nature paths pass !isNatureChannel, so
        // natural results from those paths stay in memory only.
        if (writeToSp) {
            if (!TextUtils.isEmpty(activityChannel)) {
                prefs.putString(StringDecoder.decode(""), activityChannel);
            }
            prefs.putBoolean(StringDecoder.decode(""),isNatureChannel);
            prefs.putInt(StringDecoder.decode(""),attributionType);
            prefs.putBoolean(StringDecoder.decode(""),attributionSuccess);
            // A null verdict is not written, which leaves any earlier stored verdict in place.
            // loadCache restores logicNature only when its key exists.
            if(logicNature != null) prefs.putBoolean(StringDecoder.decode(""),logicNature);
        }
    }

    /**
     * 标记已激活
     */
    private void markInitialized() {
        // This flag is what isSaved reads.
        prefs.putBoolean(StringDecoder.decode(""), true);
    }

    /**
     * 上报错误数据
     * @param type 错误类型
     * @param msg 具体信息
     */
    private void reportError(String type, String msg) {
        JSONObject payload = new JSONObject();
        try {
            payload.put(StringDecoder.decode(""), type);
            // A null message is replaced by a default string so the payload always carries the
            // field.
            if (msg == null) msg = StringDecoder.decode("");
            payload.put(StringDecoder.decode(""), msg);
        } catch (JSONException e) {
            // A JSONException is only printed, and the event is still sent with whatever fields
            // were added.
            e.printStackTrace();
        }

        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + payload.toString());
        StatisticsManager.getIns(SceneAdSdk.getApplication()).doStatistics(StringDecoder.decode(""), payload);
    }

    /**
     * 上报归因结果
     * @param activityChannel 渠道号
     * @param channelName 渠道名称
     * @param isNatureChannel 渠道号是否自然
     * @param attributionType 归因类型
     * @param attributionSuccess 归因状况
     */
    private void reportAttribution(String activityChannel, String channelName, boolean isNatureChannel, int attributionType, boolean attributionSuccess) {
        JSONObject payload = new JSONObject();
        try {
            payload.put(StringDecoder.decode(""), activityChannel);
            payload.put(StringDecoder.decode(""), StringDecoder.decode(""));
            payload.put(StringDecoder.decode(""), channelName);
            payload.put(StringDecoder.decode(""), isNatureChannel);
            payload.put(StringDecoder.decode(""), attributionType);
            payload.put(StringDecoder.decode(""), attributionSuccess);
        } catch (JSONException e) {
            // As in reportError, a JSON failure is printed and the partial payload is still sent.
            e.printStackTrace();
        }
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + payload.toString());
        StatisticsManager.getIns(SceneAdSdk.getApplication()).doStatistics(StringDecoder.decode(""), payload);
    }

    /**
     * 在主线程处理状态变化
     * @param state 状态
     */
    public void postStateChange(int state) {
        // Hops to the UI thread so that the check-and-set on the gate flags in onStateChanged runs
        // on a single thread.
        ThreadUtils.runInUIThread(() -> onStateChanged(state));
    }

    /**
     * Sends the daily activation request only when inner attribution is on, no request is in
     * flight, no activation is recorded for today, and all three gates are open; otherwise it
     * returns silently. Success passes through the optional custom controller to
     * handleActivateResult. Failure retries once, then answers a pending fetchActivate callback
     * with code 500.
     */
    public void refreshActivate() {
        LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));

        // 不开启内部归因，不进行激活请求
        if(SceneAdSdk.getParams()!=null && !SceneAdSdk.getParams().isEnableInnerAttribution()){
            LogUtils.loge(StringDecoder.decode(""),StringDecoder.decode(""));
            return;
        }
        // 如果有激活请求正在进行，就不要重复请求了
        if (requesting) return;

        if (recordedToday) {
            // 如果今天已经激活过，就不要请求了
            if (isSameDay(System.currentTimeMillis(), lastResetTime)) {
                return;
            } else {
                // A new calendar day has begun, so the flag is reset and the request goes ahead.
                recordedToday = false;
            }
        }

        // If a gate is closed nothing happens here; the handler that later opens that gate calls
        // refreshActivate again.
        if (networkReady && hasPermission && prejudgeDone) {
            requesting = true;

            UserAgentNetController controller = new UserAgentNetController(SceneAdSdk.getApplication().getApplicationContext());
            controller.reportUserAgent(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + response);
                    // Kept in the field because fetchActivate and getActivateBean return it, and
                    // sendCustomEvent filters codes by its list.
                    activateBean = JSON.parseObject(response.toString(), DeviceActivateBean.class);
                    activateBean.code = 200;
                    sendAttribution(DeviceActivateManager2.this, StringDecoder.decode(""), activateBean.activityChannel, activateBean.isNatureChannel,
                            activateBean.attributionType, activateBean.isAttributionSuccess);
                    if (SceneAdSdk.getParams() != null && SceneAdSdk.getParams().getCustomAttributionController() != null) {
                        SceneAdSdk.getParams().getCustomAttributionController().judgeLogicNature(activateBean, new AttributionController.AttributionCallback() {
                            @Override
                            public void onResult(final boolean logicNature) {
                                activateBean.isLogicNature = logicNature;
                                // The verdict callback is reposted to the UI thread so that
                                // handleActivateResult runs there like the null-verdict path.
                                ThreadUtils.runInUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        triggerActivateSuccess(DeviceActivateManager2.this,activateBean,logicNature);
                                    }
                                });
                            }
                        });
                    } else {
                        triggerActivateSuccess(DeviceActivateManager2.this, activateBean, null);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                    sendError(DeviceActivateManager2.this, StringDecoder.decode(""), error.getMessage());
                    // requesting is cleared before the retry so that the recursive call is not
                    // blocked by its own guard.
                    setRequesting(DeviceActivateManager2.this,false);
                    if (getRefreshRetryCount(DeviceActivateManager2.this) == 0) {
                        incrementRefreshRetryCount(DeviceActivateManager2.this);
                        LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
                        // The retry rechecks every condition, including the gates and today's
                        // record.
                        refreshActivate();
                    } else if (getPendingCallback(DeviceActivateManager2.this) != null) {
                        // 设备激活失败，触发回调。
                        DeviceActivateBean activateBean = new DeviceActivateBean();
                        activateBean.code = 500;
                        getPendingCallback(DeviceActivateManager2.this).onResult(activateBean);
                        setPendingCallback(DeviceActivateManager2.this,null);
                    }
                }
            });
        }
    }

    /**
     * 记录当天已激活及激活时间
     */
    public void markResetTime() {
        recordedToday = true;
        lastResetTime = System.currentTimeMillis();
    }

    /**
     * 获取激活渠道自然判定
     * @param callback 回调
     * @param isUserManual 是否强制刷新
     */
    public void queryPrejudgeNature(NatureCallback callback, boolean isUserManual) {
        // 不开启内部归因，不进行自然判定请求
        if(SceneAdSdk.getParams()!=null && !SceneAdSdk.getParams().isEnableInnerAttribution()){
            // With inner attribution off, the callback is queued and the whole queue, including
            // earlier waiters, is answered with code -2.
            LogUtils.loge(StringDecoder.decode(""),StringDecoder.decode(""));
            addPendingCallback(callback);
            PrejudgeNatureBean natureBean = new PrejudgeNatureBean();
            natureBean.code = -2;
            dispatchPrejudgeResult(natureBean);
            return;
        }
        // Cached attribution answers synchronously with code 200 unless the caller forces a
        // refresh. In that case the callback is not queued.
        if (!isUserManual && !TextUtils.isEmpty(activityChannel)) {
            PrejudgeNatureBean natureBean = new PrejudgeNatureBean();
            natureBean.code = 200;
            natureBean.activityChannel = activityChannel;
            natureBean.isNatureChannel = isNatureChannel;
            natureBean.attributionType = attributionType;
            natureBean.isAttributionSuccess = attributionSuccess;

            callback.onResult(natureBean);
        } else {
            if (!Machine.isNetworkOK(SceneAdSdk.getApplication().getApplicationContext())) {
                PrejudgeNatureBean natureBean = new PrejudgeNatureBean();
                // Code -1 means no network. The callback is answered directly and not queued.
                natureBean.code = -1;
                callback.onResult(natureBean);
            } else {
                // With privacy allowed the answer comes from a prejudge request, sent now if
                // prejudgeDone is set and otherwise parked until state 3 or 4.
                if (PrivacyManager.getInstance().isAllowed()) {
                    addPendingCallback(callback);
                    if (prejudgeDone) {
                        requestPrejudge();
                    } else {
                        waitingForPrejudge = true;
                    }
                } else {
                    // Once onNetworkResult(false) has run, this branch answers with -2 at once and
                    // does not queue.
                    if (attributionDisabled) {
                        PrejudgeNatureBean natureBean = new PrejudgeNatureBean();
                        natureBean.code = -2;
                        callback.onResult(natureBean);
                        return;
                    }
                    addPendingCallback(callback);
                    if (networkReady && prejudgeDone) {
                        requestActivate();
                    } else {
                        waitingForPrejudge = true;
                        // A login attempt through IUserService is made when the network is not
                        // ready. Its success handler does nothing here, and only its failure
                        // reaches this class, through onNetworkResult(false).
                        if (!networkReady) {
                            ModuleService.getService(IUserService.class).loginByAdHead(new Response.Listener<WxUserLoginResult>() {
                                @Override
                                public void onResponse(WxUserLoginResult response) {
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    onNetworkResult(false);
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * 0点至0点10分之间按设备随机延迟后再刷新激活，否则立即刷新
     */
    public void scheduleDelayedRequest() {
        // Skips the request if an activation is already recorded for today.
        if (recordedToday) {
            if (isSameDay(System.currentTimeMillis(), lastResetTime)) {
                return;
            }
        }

        // Outside hour 0, minutes 0 through 10, the request is sent at once; inside that window it
        // is spread across devices by delayMinute.
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) != 0 || Calendar.getInstance().get(Calendar.MINUTE) > 10) {// 在0点10分后
            refreshActivate();
            return;
        }

        if (delayScheduled) {
            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        } else {
            if (delayMinute == 0) {
                // hashCode() % 10 lies in -9..9, and Math.abs maps it to 0..9.
                delayMinute = Math.abs(Machine.getAndroidId(SceneAdSdk.getApplication()).hashCode() % 10);
            }
            // 延迟到0点的第0~9分钟执行
            int currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
            int currentSeconds = Calendar.getInstance().get(Calendar.SECOND);
            // The delay is measured from now, so seconds only go to the log. Example at 00:07:
            // with delayMinute 4, since 4 < 7 the delay is 0; with delayMinute 9 the delay is
            // (9-7)*60000 = 120000 ms.
            long delay = delayMinute < currentMinute ? 0 : (delayMinute - currentMinute) * 60L * 1000L;

            if (delay < 0) {
                delay = 0;
            }

            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + currentMinute + StringDecoder.decode("") + currentSeconds);

            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + delay);
            mainHandler.postDelayed(this::retryAfterDelay, delay);
            // Blocks further posts until retryAfterDelay runs and clears the flag.
            delayScheduled = true;
        }
    }

    public void fetchActivate(int repeatEvent, ActivateResultCallback callback) {

        // An activation is already recorded for today, so the callback is answered synchronously
        // with the stored activateBean.
        if (recordedToday) {// 当天已经激活，直接返回激活结果
            callback.onResult(activateBean);
        } else {

            if (!Machine.isNetworkOK(SceneAdSdk.getApplication().getApplicationContext())) {
                DeviceActivateBean activateBean = new DeviceActivateBean();
                activateBean.code = -1;
                callback.onResult(activateBean);
                return;
            }

            // Attribution was disabled by a failed network check, so the callback is answered with
            // code -2.
            if (attributionDisabled) {
                DeviceActivateBean activateBean = new DeviceActivateBean();
                activateBean.code = -2;
                callback.onResult(activateBean);
                return;
            }
            // Only one callback is held, so a later call replaces an earlier one that has not been
            // answered.
            pendingActivateCallback = callback;
            // repeatEvent is fed to onStateChanged as a state, so values 1 to 4 can open a gate.
            // The callback is answered when handleActivateResult runs or a failure path clears it.
            postStateChange(repeatEvent);
        }
    }

    public String getActivityChannel() {
        return activityChannel;
    }

    /**
     * 有产品逻辑自然量结果时以其为准，否则使用渠道是否自然
     */
    public boolean isNature() {
        if (logicNature != null) return logicNature;
        else return isNatureChannel;
    }

    /**
     * 是否已保存过激活结果
     */
    public boolean isSaved() {
        // Reads the flag written by markInitialized, with false when it was never written.
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }

    public DeviceActivateBean getActivateBean() {
        return activateBean;
    }

    /**
     * 网络就绪
     * @param success 是否就绪
     */
    public void onNetworkResult(boolean success) {
        if (success) {
            networkReady = true;
            // A parked nature query is sent here only when prejudgeDone is set; otherwise the
            // state 3 or 4 branch of onStateChanged sends it.
            if (waitingForPrejudge) {
                if (prejudgeDone) {
                    requestActivate();
                }
            }
            refreshActivate();
        } else {
            // After a failure, attribution stays disabled for this instance. Queued nature
            // callbacks get code -2, and so does a pending fetchActivate callback.
            attributionDisabled = true;
            PrejudgeNatureBean natureBean = new PrejudgeNatureBean();
            natureBean.code = -2;
            dispatchPrejudgeResult(natureBean);

            DeviceActivateBean activateBean = new DeviceActivateBean();
            activateBean.code = -2;
            ActivateResultCallback callback = pendingActivateCallback;
            if (callback != null) {
                callback.onResult(activateBean);
                pendingActivateCallback = null;
            }
        }
    }

    /**
     * 加载缓存的渠道（渠道、判定自然量类型、归因类型）
     */
    public void loadCache() {
        if (!cacheLoaded) {
            this.activityChannel = prefs.getString(StringDecoder.decode(""));
            // When nothing is stored, isNatureChannel defaults to true, so an unattributed device
            // counts as natural.
            this.isNatureChannel = prefs.getBoolean(StringDecoder.decode(""),true);
            this.attributionType = prefs.getInt(StringDecoder.decode(""));
            this.attributionSuccess = prefs.getBoolean(StringDecoder.decode(""));
            // Without the stored key, logicNature stays null and isNature uses isNatureChannel.
            if(prefs.contains(StringDecoder.decode("")))
                this.logicNature = prefs.getBoolean(StringDecoder.decode(""));
            cacheLoaded = true;
        }
        // Runs on every call, even after the cache is loaded, so the SDK params are updated with
        // the current channel.
        if (!TextUtils.isEmpty(activityChannel) && SceneAdSdk.getParams() != null) {
            SceneAdSdk.getParams().setActivityChannel(activityChannel);
        }
    }

    /**
     * 统计码发送
     * @param code 码值
     */
    public void sendCodeStatistic(int code){
        Application application = SceneAdSdk.getApplication();
        // Without an application context, the report is skipped silently.
        if (application == null) {
            return;
        }
        PrejudgeRequest prejudgeRequest = new PrejudgeRequest(application);
        prejudgeRequest.reportStatus(code);
    }

    /**
     * 外部发送自定义事件
     * @param code 事件码
     * @param eventContent 事件描述
     */
    public void sendCustomEvent(int code,String eventContent){
        Application application = SceneAdSdk.getApplication();
        if (application == null) {
            return;
        }

        if(activateBean != null){
            List<String> customizeCodeList = activateBean.customizeCodeList;
            // When the last activation listed custom codes, only codes in that list are sent,
            // compared as strings. A missing or empty list, or no activation yet, lets every code
            // through.
            if(customizeCodeList!=null && !customizeCodeList.isEmpty() && !activateBean.customizeCodeList.contains(String.valueOf(code))){
                LogUtils.loge(StringDecoder.decode(""),StringDecoder.decode("")+code+ StringDecoder.decode(""));
                return;
            }
        }

        PrejudgeRequest prejudgeRequest = new PrejudgeRequest(application);
        prejudgeRequest.reportEvent(code,eventContent);
    }

    /**
     * markResetTime runs first, so the day counts as activated before any callback runs.
     * Attribution is saved with writeToSp true, the pending fetchActivate callback is answered,
     * and requesting is cleared. Then the outside ad config is refreshed for non-natural traffic,
     * with the logic verdict preferred over the channel flag, and the audit status, lock screen
     * and ad sources follow.
     */
    private void handleActivateResult(DeviceActivateBean activateBean, Boolean logicNature) {
        DeviceActivateManager2.getInstance().markResetTime();
        DeviceActivateManager.getInstance().onActivateResult(activateBean);
        saveAttribution(activateBean.activityChannel,activateBean.isNatureChannel,activateBean.attributionType,activateBean.isAttributionSuccess,true,logicNature);
        markInitialized();
        IUserService service = ModuleService.getService(IUserService.class);
        if (service != null && activateBean.secondaryAttribution != null) {
            service.saveUserSecondAttributionTime(activateBean.secondaryAttribution.reCallTime);
        }

        ActivateResultCallback activateResultCallback = pendingActivateCallback;
        if (activateResultCallback != null) {
            activateResultCallback.onResult(activateBean);
            pendingActivateCallback = null;
        }
        // On the success path, requesting is cleared only here.
        requesting = false;
        // 如果有明确的逻辑自然判定结果
        if(logicNature!=null){
            if (!logicNature) {
                SceneAdSdk.refreshOutAdConfig();
            }
        }
        // 否则使用服务器的是否自然字段
        else if (activateBean != null){
            if (!activateBean.isNatureChannel) {
                SceneAdSdk.refreshOutAdConfig();
            }
        }

        AuditModeManager.getInstance().onAuditResult(activateBean.status);
        reportIfMainProcess();
        refreshAdParams();
    }

    /**
     * Unlike handleActivateResult, this does not record today's activation or clear requesting. It
     * flushes the NatureCallback queue with the activation bean, which the parameter type of
     * dispatchPrejudgeResult shows is a PrejudgeNatureBean.
     */
    private void handleActivateNature(DeviceActivateBean activateBean, Boolean logicNature) {
        DeviceActivateManager.getInstance().onActivateResult(activateBean);
        markInitialized();

        saveAttribution(activateBean.activityChannel,activateBean.isNatureChannel,activateBean.attributionType,activateBean.isAttributionSuccess,!activateBean.isNatureChannel,logicNature);

        IUserService service = ModuleService.getService(IUserService.class);
        if (service != null && activateBean.secondaryAttribution != null) {
            service.saveUserSecondAttributionTime(activateBean.secondaryAttribution.reCallTime);
        }

        dispatchPrejudgeResult(activateBean);
        activateRequesting = false;
    }

    /**
     * 处理请求结果
     */
    private void handlePrejudgeResult(PrejudgeNatureBean prejudgeNatureBean, Boolean logicNature) {
        // Prefs are written only for non-natural results, and the whole callback queue receives
        // this bean.
        saveAttribution(prejudgeNatureBean.activityChannel,prejudgeNatureBean.isNatureChannel,prejudgeNatureBean.attributionType,prejudgeNatureBean.isAttributionSuccess,!prejudgeNatureBean.isNatureChannel,logicNature);
        dispatchPrejudgeResult(prejudgeNatureBean);
        prejudgeRequesting = false;
    }

    /**
     * 处理回调
     */
    private void dispatchPrejudgeResult(PrejudgeNatureBean natureBean) {
        waitingForPrejudge = false;
        // In normal privacy mode, a successful non-natural verdict turns privacy allowance off
        // before the callbacks run, so they already see the change.
        if (PrivacyManager.getInstance().isNormalPrivacyMode() && natureBean.code == 200) {
            if (!natureBean.isNature()) {
                PrivacyManager.getInstance().setAllowed(false, true);
            }
        }
        if (callbacks == null) return;
        for (NatureCallback callback : callbacks) {
            callback.onResult(natureBean);
        }
        callbacks.clear();
        // 判定失败时不会再有激活结果，放行等待激活结果的隐私检查
        if (natureBean.code != 200) {
            DeviceActivateManager.getInstance().onActivateResult(null);
        }
    }

    private void reportIfMainProcess() {
        // Lock screen is enabled only for non-natural traffic, and only in the main process.
        if (isNature()) {
            return;
        }
        if (!SceneAdSdk.isMainProcess(SceneAdSdk.getApplication())) {
            return;
        }
        AuditModeManager.getInstance().enableLockScreen();
    }

    private boolean isSameDay(long timestamp1, long timestamp2) {
        // Two timestamps count as the same day when they format to the same text under one date
        // pattern in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        String date1 = sdf.format(timestamp1);
        String date2 = sdf.format(timestamp2);
        return date1.equals(date2);
    }

    /**
     * 分发自然判定结果
     * @param prejudgeNatureBean 验证结果
     */
    public static void triggerDispatch(DeviceActivateManager2 manager, PrejudgeNatureBean prejudgeNatureBean) {
        manager.dispatchPrejudgeResult(prejudgeNatureBean);
    }

    public static int getPrejudgeRetryCount(DeviceActivateManager2 manager) {
        return manager.prejudgeRetryCount;
    }

    /**
     * Returns the value it stores; the same holds for the other setters below.
     */
    public static boolean setPrejudgeRequesting(DeviceActivateManager2 manager, boolean b) {
        manager.prejudgeRequesting = b;
        return b;
    }

    public static int incrementPrejudgeRetryCount(DeviceActivateManager2 manager) {
        // Post-increment returns the count before the increment. The retry logic reads the count
        // separately and does not use this return value.
        return manager.prejudgeRetryCount++;
    }

    public static void triggerPrejudge(DeviceActivateManager2 manager) {
        manager.requestPrejudge();
    }

    public static void triggerActivate(DeviceActivateManager2 manager) {
        manager.requestActivate();
    }

    /**
     * 处理自然判定结果
     * @param prejudgeBean 验证结果
     * @param logicNature 是否逻辑自然量，true为自然量，false为非自然量
     */
    public static void triggerPrejudgeResult(DeviceActivateManager2 manager, PrejudgeNatureBean prejudgeBean, Boolean logicNature) {
        manager.handlePrejudgeResult(prejudgeBean,logicNature);
    }

    /**
     * 处理激活结果
     * @param activateBean 激活结果
     * @param logicNature 是否逻辑自然量，true为自然量，false为非自然量
     */
    public static void triggerActivateSuccess(DeviceActivateManager2 manager, DeviceActivateBean activateBean, Boolean logicNature) {
        manager.handleActivateResult(activateBean,logicNature);
    }

    public static DeviceActivateBean peekActivateBean(DeviceActivateManager2 manager) {
        return manager.activateBean;
    }

    public static void sendAttribution(DeviceActivateManager2 manager, String aActivityChannel, String aChannelName, boolean aIsNatureChannel, int aAttributionType, boolean aAttributionSuccess) {
        manager.reportAttribution(aActivityChannel, aChannelName, aIsNatureChannel, aAttributionType, aAttributionSuccess);
    }

    public static DeviceActivateBean setActivateBean(DeviceActivateManager2 manager, DeviceActivateBean activateBean) {
        manager.activateBean = activateBean;
        return activateBean;
    }

    public static void triggerActivateNature(DeviceActivateManager2 manager, DeviceActivateBean aActivateBean, Boolean aLogicNature){
        manager.handleActivateNature(aActivateBean,aLogicNature);
    }

    public static boolean setActivateRequesting(DeviceActivateManager2 manager, boolean b) {
        manager.activateRequesting = b;
        return b;
    }

    public static int getActivateRetryCount(DeviceActivateManager2 manager) {
        return manager.activateRetryCount;
    }

    public static int incrementActivateRetryCount(DeviceActivateManager2 manager) {
        // Returns the count before the increment, as incrementPrejudgeRetryCount does.
        return manager.activateRetryCount++;
    }

    public static void sendError(DeviceActivateManager2 manager, String type, String message) {
        manager.reportError(type,message);
    }

    public static int getRefreshRetryCount(DeviceActivateManager2 manager) {
        return manager.refreshRetryCount;
    }

    public static boolean setRequesting(DeviceActivateManager2 manager, boolean b) {
        manager.requesting = b;
        return b;
    }

    public static int incrementRefreshRetryCount(DeviceActivateManager2 manager) {
        // Returns the count before the increment, as the other increment helpers do.
        return manager.refreshRetryCount++;
    }

    public static ActivateResultCallback getPendingCallback(DeviceActivateManager2 manager) {
        return manager.pendingActivateCallback;
    }

    public static ActivateResultCallback setPendingCallback(DeviceActivateManager2 manager, ActivateResultCallback pendingCallback) {
        manager.pendingActivateCallback = pendingCallback;
        return pendingCallback;
    }

}

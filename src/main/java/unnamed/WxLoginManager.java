/*
 * Keeps the signed-in user's account state, sending login, Wx binding, user-info refresh and
 * activity queries through one CommerceRequestController. fetchLoginResult fetches the login
 * result once and queues callers that arrive while that request is pending, answering all of them
 * when it finishes. Later calls get the cached userInfo directly. Bind flags and ctime are updated
 * from parsed results. ctime and currentTimeStamp are persisted in multi-process MMKV and restored
 * when a manager is created.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.obraren.sceneadsdk.base.beans.wx.WxLoginResult;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class WxLoginManager {

    private final CommerceRequestController api;
    /**
     * Callers waiting on the pending fetch. Copy-on-write lists let the response callbacks iterate
     * while new callers are added. Both lists are cleared when the fetch ends, and that is how
     * fetchLoginResult tells whether a fetch is pending.
     */
    private final List<Response.Listener<WxUserLoginResult>> successListeners;
    private final List<Response.ErrorListener> errorListeners;
    /**
     * Cached login result, null until a fetch or bind response has been parsed. queryUserInfo and
     * queryAliUserInfo refuse to send requests while it is null.
     */
    private WxUserLoginResult userInfo;
    /**
     * Once true, bindWxAccount skips further bind requests. Only onLoginSuccess can set it back to
     * false.
     */
    private boolean bindWeixin;

    private boolean bindAli;

    /**
     * Server time from the latest result that carried a nonzero ctime. currentTimeStamp below
     * changes only through setCurrentTimeStamp.
     */
    private long ctime;
    private long currentTimeStamp;

    /**
     * Store name and keys that saveCtime and setCurrentTimeStamp write under.
     */
    private static final String prefsName = StringDecoder.decode("");
    private static final String ctimeKey = StringDecoder.decode("");
    private static final String currentTimeKey = StringDecoder.decode("");


    public WxLoginManager(Context context) {
        api = new CommerceRequestController(context);
        successListeners = new CopyOnWriteArrayList<>();
        errorListeners = new CopyOnWriteArrayList<>();
        // Restores the stored times when the manager is created, so getLatestTimeStamp has a value
        // before any response arrives.
        MMKV wxLoginPrefs = MultiProcessMmkv.getMmkv(StringDecoder.decode(""));
        ctime = wxLoginPrefs.decodeLong(StringDecoder.decode(""));
        currentTimeStamp = wxLoginPrefs.decodeLong(StringDecoder.decode(""));  //默认0
    }

    /**
     * Handles the response to a bind sent by bindWxAccount. It caches the parsed user, stores its
     * ctime and marks the account bound when the result says so. No listener is notified.
     */
    private void onLoginResponse(JSONObject response) {
        LogUtils.logi(null, StringDecoder.decode("") + response);

        userInfo = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        saveCtime(userInfo.getCtime());

        // A result without the bind flag leaves bindWeixin as it was rather than clearing it.
        if (userInfo != null && userInfo.isBindWeixinFlag()) {
            bindWeixin = true;
        }
    }


    /**
     * Parses the result the same way as onLoginResponse, but for loginWithWx. It then hands the
     * user only to that call's own listener, not to the queued fetch listeners.
     */
    private void onBindResponse(Response.Listener<WxUserLoginResult> listener, JSONObject response) {
        LogUtils.logi(null, StringDecoder.decode("") + response);

        userInfo = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        saveCtime(userInfo.getCtime());
        if (userInfo != null && userInfo.isBindWeixinFlag()) {
            bindWeixin = true;
        }

        if (listener != null) {
            listener.onResponse(userInfo);
        }

    }

    /**
     * Completes a fetch started by fetchLoginResult. For a parsed result it reports network
     * success, takes both bind flags from the result, passes the result's current time stamp to
     * DateUtils and stores ctime. It then answers every queued success listener, with null if
     * parsing produced nothing.
     */
    private void onLoginSuccess(JSONObject response) {
        userInfo = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        if (userInfo != null) {
            DeviceActivateManager2.getInstance().onNetworkResult(true);
            bindWeixin = userInfo.isBindWeixinFlag();
            bindAli = userInfo.isBindAliFlag();
            DateUtils.recordCurrentTimeStamp(userInfo.getCurrentTimeStamp());
            saveCtime(userInfo.getCtime());
        }

        for (Response.Listener<WxUserLoginResult> listener : successListeners) {
            if (listener != null) {
                listener.onResponse(userInfo);
            }
        }
        // Clearing both lists ends the pending fetch, so the next fetchLoginResult call sends a
        // new request if userInfo is still null.
        successListeners.clear();
        errorListeners.clear();
    }

    /**
     * Every queued error listener gets the same VolleyError. userInfo is left unchanged, so a
     * later fetchLoginResult tries again.
     */
    private void onLoginFailure(VolleyError error) {
        DeviceActivateManager2.getInstance().onNetworkResult(false);

        for (Response.ErrorListener listener : errorListeners) {
            if (listener != null) {
                listener.onErrorResponse(error);
            }
        }
        successListeners.clear();
        errorListeners.clear();

    }

    private void saveCtime(long currentCTime) {
        // A zero ctime is ignored, so it never overwrites the cached or stored value.
        if (currentCTime == 0) {
            return;
        }
        ctime = currentCTime;
        MultiProcessMmkv.getMmkv( prefsName)
                .encode(ctimeKey, ctime);
    }

    /**
     * @param actId                id
     * @param response             响应
     */
    public void queryUserInfo(String actId, Response.Listener<JSONObject> response, Response.ErrorListener listener) {
        // Requires a cached user. Without one, the error listener is called at once and no request
        // is sent, so that listener must not be null.
        if (userInfo == null) {
            listener.onErrorResponse(new VolleyError(StringDecoder.decode(""
            )));
            return;
        }

        // The activity id is sent as the only parameter of a batch submit.
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""
        ), actId);
        api.submitBatch(params, response, listener);
    }



    /**
     * 绑定微信号
     */
    public void bindWxAccount(String iconUrl, String nickName, String openId, String unionId) {
        // Once bound, repeated calls only log and return without a request.
        if (bindWeixin) {
            LogUtils.logi(null, StringDecoder.decode(""));
            return;
        }

        // Success goes to onLoginResponse. Failures are only logged, so the caller is never told
        // about them.
        api.submit(iconUrl, nickName, openId, unionId, this::onLoginResponse,
                error -> {
                    LogUtils.loge(null, StringDecoder.decode("") + error.getMessage());
                });
    }


    /**
     * 通过微信登录 并记录用户信息到服务端
     */
    public void loginWithWx(WxLoginResult wxLoginResult, Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        // A null login result goes to the error listener, if there is one, and no request is sent.
        if (wxLoginResult == null) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            }
            return;
        }

        WxLoginResult.UserInfo userInfo = wxLoginResult.getUserInfo();
        // Without user info in the Wx result, the nickname and icon URL are sent as "". openId and
        // unionId come from the result either way.
        String nickName = userInfo != null ? userInfo.getNickName() : "";
        String iconUrl = userInfo != null ? userInfo.getIconUrl() : "";

        api.submit(iconUrl, nickName, wxLoginResult.getOpenId(),
                wxLoginResult.getUnionId(), object -> onBindResponse(listener, object),
                error -> {
                    LogUtils.loge(null, StringDecoder.decode("") + error.getMessage());
                    if (errorListener != null) {
                        errorListener.onErrorResponse(error);
                    }
                });
    }



    public long getLatestTimeStamp() {
        // 取同步后本地系统时间戳，如果没有则取系统最新时间戳
        return currentTimeStamp > 0 ? currentTimeStamp : ctime;
    }

    public WxUserLoginResult getUserInfo() {
        return userInfo;
    }


    public long getCtime2() {
        return ctime;
    }

    public boolean isBindAli() {
        return bindAli;
    }

    public boolean isBindWeixin() {
        return bindWeixin;
    }

    /**
     * 获取登录结果
     * 没有获取到，将主动去获取
     */
    public void fetchLoginResult(Response.Listener<WxUserLoginResult> successListener, Response.ErrorListener errorListener) {
        // A cached user is answered at once, and the error listener is then never called.
        if (userInfo != null) {
            //如果已经拿到的信息，直接回调
            if (successListener != null) {
                successListener.onResponse(userInfo);
            }
            return;
        }

        // Non-empty lists mean a fetch is already in flight, so the caller joins the queue instead
        // of starting a second request. For example, two calls made before the response arrives
        // send one fetch, and both success listeners are answered from onLoginSuccess.
        if (!successListeners.isEmpty() || !errorListeners.isEmpty()) {
            if (successListener != null) {
                successListeners.add(successListener);
            }
            if (errorListener != null) {
                errorListeners.add(errorListener);
            }
            LogUtils.logi(null, StringDecoder.decode(""));
            return;
        }

        // When both listeners are null nothing is queued, so a following call starts another fetch
        // even though this one is still pending.
        if (successListener != null) {
            successListeners.add(successListener);
        }
        if (errorListener != null) {
            errorListeners.add(errorListener);
        }

        api.fetch(object -> onLoginSuccess(object),
                error -> onLoginFailure(error));

    }


    /**
     * 刷新用户信息
     */
    public void refreshUserInfo(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        // Parses the fresh result for the listener only. Unlike the login paths, it does not
        // update userInfo, the bind flags or ctime.
        api.query(object -> {
            if (listener != null) {
                listener.onResponse(JSON.parseObject(object.toString(), WxUserLoginResult.class));
            }

        }, error -> {
            if (listener != null) {
                LogUtils.logw(null, StringDecoder.decode("") + error.getMessage());
                if (errorListener != null) {
                    errorListener.onErrorResponse(error);
                }
            }
        });
    }

    /**
     * 阿里登录成功回调
     */
    public void setAliUserId(String userId) {
        // Ignored when the id is empty or no user is cached. Otherwise both the cached user and
        // bindAli record the binding.
        if (!TextUtils.isEmpty(userId) && userInfo != null) {
            userInfo.setAliUserId(userId);
            userInfo.setBindAliFlag(true);
            bindAli = true;
        }
    }

    /**
     * @param actId                id
     * @param response             响应
     */
    public void queryAliUserInfo(String actId, Response.Listener<JSONObject> response, Response.ErrorListener listener) {
        // Same guard as queryUserInfo: with no cached user, the error listener is called and no
        // request is made.
        if (userInfo == null) {
            listener.onErrorResponse(new VolleyError(StringDecoder.decode(""
            )));
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""
        ), actId);
        api.submitBatch(params, response, listener);
    }

    public void setCurrentTimeStamp(long currentTimeStamp) {
        // Zero is ignored, so a stored time stamp is never reset to 0. Any other value is cached
        // and persisted.
        if (currentTimeStamp == 0) {
            return;
        }
        this.currentTimeStamp = currentTimeStamp;
        MultiProcessMmkv.getMmkv( prefsName)
                .encode(currentTimeKey, this.currentTimeStamp);
    }
}

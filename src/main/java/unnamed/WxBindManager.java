/*
 * Binds a Wx user through WxBindApi and reports every outcome as a WxBindResult to one listener. A
 * null user or an earlier successful bind is refused locally with code -1. Otherwise the success
 * JSON from the request is parsed into a result, and a zero code marks success and sets this
 * instance's bound flag. Request errors become failed results that carry the HTTP status.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.BaseApplicationProxy;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.wx.WxBindResult;
import com.obraren.sceneadsdk.base.wx.WxUserInfo;

import org.json.JSONObject;

/**
 * 微信绑定管理
 */
public class WxBindManager {

    private final WxBindApi api;
    /**
     * Set only by a response with code 0 and never reset, so after that every later bind is
     * refused.
     */
    private boolean bound;

    public WxBindManager(Context context) {
        api = new WxBindApi(context);
        bound = false;
    }

    private static WxBindManager instance;

    /**
     * Uses the context from BaseApplicationProxy; the public constructor can still create separate
     * instances, each with its own bound flag.
     */
    public static WxBindManager getInstance() {
        if (instance == null) {
            instance = new WxBindManager(BaseApplicationProxy.getContext());
        }
        return instance;
    }

    public void bind(WxUserInfo wxUserInfo, Response.Listener<WxBindResult> listener) {
        if (wxUserInfo == null) {
            if (listener != null) {
                WxBindResult result = new WxBindResult();
                result.setCode(-1);
                result.setMsg(StringDecoder.decode(""));
                result.setSuccess(false);
                listener.onResponse(result);
            }
            return;
        }
        if (bound) {
            if (listener != null) {
                WxBindResult result = new WxBindResult();
                result.setCode(-1);
                result.setMsg(StringDecoder.decode(""));
                result.setSuccess(false);
                listener.onResponse(result);
            }
            return;
        }
        // An error maps to code -1 unless a network response gives a non-zero status, e.g. a 500
        // reply gives code 500, while an error with no response gives -1. The error is logged even
        // when there is no listener.
        api.requestBind(wxUserInfo.getIconUrl(), wxUserInfo.getNickName(), wxUserInfo.getOpenId(), wxUserInfo.getUnionId(), object -> handleBindResponse(listener, object), error -> {
            if (listener != null) {
                WxBindResult result = new WxBindResult();
                result.setSuccess(false);
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    result.setCode(response.statusCode);
                }
                if (result.getCode() == 0) {
                    result.setCode(-1);
                }
                result.setMsg(error.getMessage());
                listener.onResponse(result);
            }
            LogUtils.loge(null, StringDecoder.decode("")
                    + error.getMessage());
        });
    }

    private void handleBindResponse(Response.Listener<WxBindResult> listener, JSONObject object) {
        LogUtils.logi(null, StringDecoder.decode("")
                + object);
        // fastjson maps the JSON fields onto WxBindResult. Success is forced only for code 0, so
        // other codes keep whatever success the JSON carried, and a null parse result reaches the
        // listener as null.
        WxBindResult result = JSON.parseObject(object.toString(), WxBindResult.class);
        if (result != null && result.getCode() == 0) {
            result.setSuccess(true);
            bound = true;
        }
        if (listener != null) {
            listener.onResponse(result);
        }
    }

    public boolean isBound() {
        return bound;
    }

}

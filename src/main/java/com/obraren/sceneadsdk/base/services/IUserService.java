package com.obraren.sceneadsdk.base.services;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.common.account.UserInfoBean;

import org.json.JSONObject;

import unnamed.ResultCallback3;

/**
 * 用户模块服务
 */
public interface IUserService {

    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    WxUserLoginResult getWxUserInfo();

    void getUserInfoFromNet(ResultCallback3<UserInfoBean> callback);

    void bindUuidFormAid(String aid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    long getUserAttributionTime();

    void saveUserSecondAttributionTime(long time);

    /** 未接入用户模块：登录被拒绝 */
    class EmptyService implements IUserService {
        @Override
        public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
            if (errorListener != null) errorListener.onErrorResponse(new VolleyError("user module not available"));
        }

        @Override
        public WxUserLoginResult getWxUserInfo() {
            return null;
        }

        @Override
        public void getUserInfoFromNet(ResultCallback3<UserInfoBean> callback) {
            if (callback != null) callback.onFail("user module not available");
        }

        @Override
        public void bindUuidFormAid(String aid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            if (errorListener != null) errorListener.onErrorResponse(new VolleyError("user module not available"));
        }

        @Override
        public long getUserAttributionTime() {
            return 0;
        }

        @Override
        public void saveUserSecondAttributionTime(long time) {
        }
    }
}

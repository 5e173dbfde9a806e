package com.lorvaria.cleaner.module.mine.account;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorvaria.base.bean.mine.account.UserInfoBean;
import com.lorvaria.base.router.account.IAccountService;
import com.lorvaria.base.router.main.IMainServiceOld;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppContextHolder;
import unnamed.AuthCallback;
import unnamed.LoginCallback;
import unnamed.StringDecoder;
import unnamed.WeixinAuthInfo;
import unnamed.WeixinLoginCallback;

/**
 * The account service the app's pages sign in and bind through. The account backend cannot be reached, so every
 * sign-in and bind is refused through the caller's error callback; the user saved on this device is kept.
 */
public class AccountService implements IAccountService, IMainServiceOld {

    static final String REFUSED = "account service unavailable";
    private static final String WEIXIN_NOT_INSTALLED = "WeChat is not installed";
    private static final String PREFS = "account_service";
    private static final String KEY_USER = "current_user";

    private UserInfoBean currentUser;

    @Override
    public void init(Context context) {
    }

    private SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public void requestLogin(LoginCallback callback) {
        callback.onError(REFUSED);
    }

    @Override
    public void loginWeChat(Context context, WeixinLoginCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, StringDecoder.decode(""), true);
        callback.onError(api.isWXAppInstalled() ? REFUSED : WEIXIN_NOT_INSTALLED);
    }

    @Override
    public void bindWeixin(WeixinAuthInfo authInfo, LoginCallback callback) {
        callback.onError(REFUSED);
    }

    @Override
    public void bindThirdParty(Activity activity, String type, AuthCallback callback) {
        callback.onError(REFUSED);
    }

    @Override
    public void requestWeixinUserInfo(WeixinAuthInfo authInfo, Response.Listener<UserInfoBean> listener,
                                      Response.ErrorListener errorListener) {
        errorListener.onErrorResponse(new VolleyError(REFUSED));
    }

    @Override
    public synchronized UserInfoBean getCurrentUser() {
        if (currentUser == null) {
            String json = prefs().getString(KEY_USER, null);
            currentUser = json == null ? new UserInfoBean() : JSON.parseObject(json, UserInfoBean.class);
        }
        return currentUser;
    }

    @Override
    public synchronized void saveUserInfo(UserInfoBean userInfo) {
        currentUser = userInfo;
        prefs().edit().putString(KEY_USER, JSON.toJSONString(userInfo)).apply();
    }

    @Override
    public String getAccountKey() {
        return getCurrentUser().getAccessToken();
    }

    @Override
    public String getAccountName() {
        return getCurrentUser().getWeixinName();
    }
}

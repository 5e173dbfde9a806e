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
import com.obraren.tool.network.response.IResponse;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AdInstance;
import unnamed.AdSdk;
import unnamed.AppContextHolder;
import unnamed.AuthCallback;
import unnamed.LoginCallback;
import unnamed.NetworkParams;
import unnamed.StringDecoder;
import unnamed.WeixinAuthInfo;
import unnamed.WeixinLoginCallback;

/**
 * The account service the app's pages sign in and bind through: each request goes to the account backend through the
 * app's request classes and its answer or error goes back to the caller; WeChat sign-in asks WeChat through its open SDK.
 */
public class AccountService implements IAccountService, IMainServiceOld, IWXAPIEventHandler {

    private static final String WEIXIN_NOT_INSTALLED = "WeChat is not installed";
    private static final String PREFS = "account_service";
    private static final String KEY_USER = "current_user";

    private UserInfoBean currentUser;
    private WeixinLoginCallback weixinLoginCallback;

    @Override
    public void init(Context context) {
    }

    private SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Sends a request whose answer is the user, keeps that user as the signed-in one and hands it on. */
    private void requestUser(AdInstance request, LoginCallback callback) {
        request.execute(new IResponse<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfo) {
                saveUserInfo(userInfo);
                callback.onSuccess(userInfo);
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onError(msg);
            }
        });
    }

    /** A request about the WeChat user behind an authorisation, to the backend's path. */
    private static AdInstance weixinRequest(String path, WeixinAuthInfo authInfo) {
        return AdSdk.getAd(NetworkParams.buildUrl(path))
                .addParam(StringDecoder.decode(""), authInfo.code)
                .addParam(StringDecoder.decode(""), authInfo.openId)
                .addParam(StringDecoder.decode(""), authInfo.unionId)
                .addParam(StringDecoder.decode(""), authInfo.nickname)
                .addParam(StringDecoder.decode(""), authInfo.headImgUrl);
    }

    @Override
    public void requestLogin(LoginCallback callback) {
        requestUser(AdSdk.getAd(NetworkParams.buildUrl(StringDecoder.decode(""))), callback);
    }

    @Override
    public void loginWeChat(Context context, WeixinLoginCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, StringDecoder.decode(""), true);
        if (!api.isWXAppInstalled()) {
            callback.onError(WEIXIN_NOT_INSTALLED);
            return;
        }
        api.registerApp(StringDecoder.decode(""));
        SendAuth.Req req = new SendAuth.Req();
        req.scope = StringDecoder.decode("");
        req.state = StringDecoder.decode("");
        weixinLoginCallback = callback;
        api.sendReq(req);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /** WeChat's answer to the sign-in request (through WXEntryActivity): the backend turns its code into the WeChat user. */
    @Override
    public void onResp(BaseResp resp) {
        WeixinLoginCallback callback = weixinLoginCallback;
        weixinLoginCallback = null;
        if (callback == null || !(resp instanceof SendAuth.Resp)) return;
        if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            callback.onCancel();
        } else if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            callback.onError(resp.errStr);
        } else {
            String code = ((SendAuth.Resp) resp).code;
            AdSdk.getAd(NetworkParams.buildUrl(StringDecoder.decode("")))
                    .addParam(StringDecoder.decode(""), code)
                    .execute(new IResponse<WeixinAuthInfo>() {
                        @Override
                        public void onSuccess(WeixinAuthInfo authInfo) {
                            authInfo.code = code;
                            callback.onSuccess(authInfo);
                        }

                        @Override
                        public void onFailure(String errorCode, String msg) {
                            callback.onError(msg);
                        }
                    });
        }
    }

    @Override
    public void bindWeixin(WeixinAuthInfo authInfo, LoginCallback callback) {
        requestUser(weixinRequest(StringDecoder.decode(""), authInfo), callback);
    }

    @Override
    public void bindThirdParty(Activity activity, String type, AuthCallback callback) {
        AdSdk.getAd(NetworkParams.buildUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), type)
                .execute(new IResponse<String>() {
                    @Override
                    public void onSuccess(String token) {
                        callback.onComplete(token);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        callback.onError(msg);
                    }
                });
    }

    @Override
    public void requestWeixinUserInfo(WeixinAuthInfo authInfo, Response.Listener<UserInfoBean> listener,
                                      Response.ErrorListener errorListener) {
        weixinRequest(StringDecoder.decode(""), authInfo).execute(new IResponse<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfo) {
                listener.onResponse(userInfo);
            }

            @Override
            public void onFailure(String code, String msg) {
                errorListener.onErrorResponse(new VolleyError(msg));
            }
        });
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

package com.lorvaria.base.router.account;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lorvaria.base.bean.mine.account.UserInfoBean;

import unnamed.AuthCallback;
import unnamed.LoginCallback;
import unnamed.WeixinAuthInfo;
import unnamed.WeixinLoginCallback;

/** The account module's service, found through the router. */
public interface IAccountService extends IProvider {

    String getAccountKey();

    String getAccountName();

    void requestLogin(LoginCallback callback);

    void loginWeChat(Context context, WeixinLoginCallback callback);

    void bindWeixin(WeixinAuthInfo authInfo, LoginCallback callback);

    void bindThirdParty(Activity activity, String type, AuthCallback callback);

    UserInfoBean getCurrentUser();

    void saveUserInfo(UserInfoBean userInfo);
}

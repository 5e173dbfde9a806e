package com.lorvaria.base.router.main;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;
import com.lorvaria.base.bean.mine.account.UserInfoBean;

import unnamed.WeixinAuthInfo;

/** The main module's older service: asks the account backend for the WeChat user behind an authorisation. */
public interface IMainServiceOld extends IProvider {

    void requestWeixinUserInfo(WeixinAuthInfo authInfo, Response.Listener<UserInfoBean> listener,
                               Response.ErrorListener errorListener);
}

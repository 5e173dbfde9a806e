package com.norvivel.cleaning.clean.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.ServiceRouter;
import unnamed.StringDecoder;

/** WeChat answers the app's sign-in request at <application package>.wxapi.WXEntryActivity; the answer goes on to the account service. */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, StringDecoder.decode(""), true)
                .handleIntent(getIntent(), (IWXAPIEventHandler) ServiceRouter.getInstance().getAccountService());
        finish();
    }
}

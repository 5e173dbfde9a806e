/*
 * Initialises the Umeng analytics and push SDKs from the scene params, then marks the source
 * ready. Logging in both follows the app's LogUtils switch. The push agent is given the app
 * package name for its resources. The version code and name are fixed values.
 */
package com.obraren.sceneadsdk.umengcore;

import android.content.Context;

import androidx.annotation.Keep;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.common.impl.JUTrack;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import unnamed.StringDecoder;

@Keep
public class UmengSource extends AdSource{

    @Override
    public void init(Context context, SceneAdParams params) {

        // Called with the app key and push secret, a null channel and device type 1.
        UMConfigure.init(context, params.getUmAppKey(), null, 1, params.getUmAppSecret());
        boolean enableLog = LogUtils.isLogEnable();

        UMConfigure.setLogEnabled(enableLog);
        // The push tracking debug flag follows the same switch, so push debug output appears only
        // when app logging is on.
        JUTrack.DEBUG = enableLog;

        PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.setResourcePackageName(params.getAppPackageName());


        // Runs only after every setup call has returned; an exception from any of them skips it.
        initSucceed();
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public int getVersionCode() {
        return 1001;
    }

    @Override
    public String getVersionName() {
        return StringDecoder.decode("");
    }
}

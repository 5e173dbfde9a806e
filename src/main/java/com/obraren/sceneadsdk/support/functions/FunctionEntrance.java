package com.obraren.sceneadsdk.support.functions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;
import com.obraren.sceneadsdk.support.functions.setting.SettingBean;

import unnamed.StringDecoder;

/** The SDK's own pages (user agreement, privacy policy, feedback, settings): web pages opened in its web screen. */
public final class FunctionEntrance {

    private FunctionEntrance() {
    }

    private static void openPage(Context context, String url) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(StringDecoder.decode(""), url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launchAgreementPage(Context context) {
        openPage(context, StringDecoder.decode(""));
    }

    public static void launchPolicyPage(Context context) {
        openPage(context, StringDecoder.decode(""));
    }

    public static void launchUserFeedBackActivity(Activity activity) {
        openPage(activity, StringDecoder.decode(""));
    }

    public static void launchSettingActivity(Context context, SettingBean settingBean) {
        openPage(context, StringDecoder.decode(""));
    }
}

package com.obraren.sceneadsdk.privacyAgreement;

import android.app.Activity;
import android.app.AlertDialog;

import com.obraren.sceneadsdk.R;

/**
 * 隐私政策更新弹窗（内容由服务端下发）
 */
public final class PrivacyAgreementVChangeDialog {

    private PrivacyAgreementVChangeDialog() {
    }

    public static void show(Activity activity, String content, Runnable agree, Runnable disagree) {
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.sceneadsdk_privacy_update_title)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton(R.string.sceneadsdk_privacy_agree, (d, w) -> {
                    if (agree != null) agree.run();
                })
                .setNegativeButton(R.string.sceneadsdk_privacy_disagree, (d, w) -> {
                    if (disagree != null) disagree.run();
                })
                .show();
    }
}

package com.obraren.sceneadsdk.privacyAgreement;

import android.app.Activity;
import android.app.AlertDialog;

import com.obraren.sceneadsdk.R;

/**
 * 撤回隐私授权的确认弹窗
 */
public final class BackPrivacyAgreementAuthorizeDialog {

    private BackPrivacyAgreementAuthorizeDialog() {
    }

    public static void show(Activity activity, Runnable cancel, Runnable confirm) {
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setMessage(R.string.sceneadsdk_privacy_back_content)
                .setNegativeButton(R.string.sceneadsdk_cancel, (d, w) -> {
                    if (cancel != null) cancel.run();
                })
                .setPositiveButton(R.string.sceneadsdk_ok, (d, w) -> {
                    if (confirm != null) confirm.run();
                })
                .show();
    }
}

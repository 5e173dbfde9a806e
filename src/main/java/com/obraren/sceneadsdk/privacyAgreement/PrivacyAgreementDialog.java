package com.obraren.sceneadsdk.privacyAgreement;

import android.app.Activity;
import android.app.AlertDialog;

import com.obraren.sceneadsdk.R;

/**
 * 隐私协议弹窗：同意 / 不同意
 */
public class PrivacyAgreementDialog {

    private final Activity activity;
    private AlertDialog dialog;

    public PrivacyAgreementDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(Runnable agree, Runnable disagree) {
        if (activity == null || activity.isFinishing()) return;
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.sceneadsdk_privacy_title)
                .setMessage(R.string.sceneadsdk_privacy_content)
                .setCancelable(false)
                .setPositiveButton(R.string.sceneadsdk_privacy_agree, (d, w) -> {
                    if (agree != null) agree.run();
                })
                .setNegativeButton(R.string.sceneadsdk_privacy_disagree, (d, w) -> {
                    if (disagree != null) disagree.run();
                })
                .create();
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}

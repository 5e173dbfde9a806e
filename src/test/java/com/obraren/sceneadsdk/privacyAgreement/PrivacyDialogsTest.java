package com.obraren.sceneadsdk.privacyAgreement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * J22: the privacy dialogs show their buttons and run the Runnables their caller (PrivacyManager) hands them. The dialogs
 * are shown here as PrivacyManager shows them, with the test's Runnables: PrivacyManager's own disagree/confirm Runnables
 * log out and call System.exit, which would end the test JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogsTest {

    private final List<String> ran = new ArrayList<>();

    private Runnable record(String name) {
        return () -> ran.add(name);
    }

    private static void press(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void agreeAndDisagreeReachTheirRunnables() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyAgreementDialog first = new PrivacyAgreementDialog(activity);
        first.show(record("agree"), record("disagree"));
        press(DialogInterface.BUTTON_POSITIVE);
        first.show(record("agree"), record("disagree"));
        press(DialogInterface.BUTTON_NEGATIVE);

        PrivacyAgreementVChangeDialog.show(activity, "", record("vAgree"), record("vDisagree"));
        press(DialogInterface.BUTTON_POSITIVE);
        PrivacyAgreementVChangeDialog.show(activity, "", record("vAgree"), record("vDisagree"));
        press(DialogInterface.BUTTON_NEGATIVE);

        BackPrivacyAgreementAuthorizeDialog.show(activity, record("cancel"), record("confirm"));
        press(DialogInterface.BUTTON_NEGATIVE);
        BackPrivacyAgreementAuthorizeDialog.show(activity, record("cancel"), record("confirm"));
        press(DialogInterface.BUTTON_POSITIVE);

        assertEquals("[agree, disagree, vAgree, vDisagree, cancel, confirm]", ran.toString());
    }
}

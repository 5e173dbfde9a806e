package com.lorvaria.cleaner.module.permission;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lorvaria.cleaner.R;

import unnamed.PermissionManager;

/**
 * Shown when asked permissions were refused: "allow" asks again for the same groups, "open settings" opens the app's
 * system settings, "later" reports the refusal.
 */
public class CommonPermissionDialog extends Dialog {

    private final FragmentActivity activity;
    private final PermissionManager.PermissionCallback callback;
    private final int[] permissionGroups;

    public CommonPermissionDialog(@NonNull FragmentActivity activity, PermissionManager.PermissionCallback callback,
                                  int[] permissionGroups) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
        this.permissionGroups = permissionGroups;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission);
        setCancelable(false);
        TextView allow = findViewById(R.id.btn_permission_allow);
        TextView settings = findViewById(R.id.btn_permission_settings);
        TextView later = findViewById(R.id.btn_permission_later);
        allow.setOnClickListener(v -> {
            dismiss();
            PermissionManager.requestPermissions(activity, callback, permissionGroups);
        });
        settings.setOnClickListener(v -> {
            dismiss();
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", activity.getPackageName(), null)));
            callback.askPermissionResult(PermissionManager.PermissionCallback.RESULT_DEFERRED);
        });
        later.setOnClickListener(v -> {
            dismiss();
            callback.askPermissionResult(PermissionManager.PermissionCallback.RESULT_DENIED);
        });
    }
}

package com.lorvaria.cleaner.module.permission;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lorvaria.cleaner.R;

import unnamed.PermissionManager;

/**
 * The home screen's dialog after the first start: tells why the permissions are needed; "allow" asks for all of them
 * and reports the answer, "later" reports {@link PermissionManager.PermissionCallback#RESULT_DEFERRED}.
 */
public class FirstStartHomePermissionDialog extends Dialog {

    private final FragmentActivity activity;
    private final PermissionManager.PermissionCallback callback;

    public FirstStartHomePermissionDialog(@NonNull FragmentActivity activity, PermissionManager.PermissionCallback callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission);
        setCancelable(false);
        findViewById(R.id.btn_permission_settings).setVisibility(View.GONE);
        TextView allow = findViewById(R.id.btn_permission_allow);
        TextView later = findViewById(R.id.btn_permission_later);
        allow.setOnClickListener(v -> {
            dismiss();
            PermissionManager.requestAllPermissions(activity, callback);
        });
        later.setOnClickListener(v -> {
            dismiss();
            callback.askPermissionResult(PermissionManager.PermissionCallback.RESULT_DEFERRED);
        });
    }
}

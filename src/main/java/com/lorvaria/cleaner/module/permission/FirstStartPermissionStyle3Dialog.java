package com.lorvaria.cleaner.module.permission;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lorvaria.cleaner.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The notice before the start-up permission request (style 3): one button; the answer (true = the user agreed)
 * goes to the listener, which then asks the system.
 */
public class FirstStartPermissionStyle3Dialog extends Dialog {

    private final Function1<Boolean, Unit> listener;

    public FirstStartPermissionStyle3Dialog(@NonNull FragmentActivity activity, Function1<Boolean, Unit> listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission);
        setCancelable(false);
        findViewById(R.id.btn_permission_settings).setVisibility(View.GONE);
        findViewById(R.id.btn_permission_later).setVisibility(View.GONE);
        findViewById(R.id.btn_permission_allow).setOnClickListener(v -> {
            dismiss();
            listener.invoke(true);
        });
    }
}

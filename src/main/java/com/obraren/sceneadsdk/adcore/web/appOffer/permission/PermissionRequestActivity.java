package com.obraren.sceneadsdk.adcore.web.appOffer.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 透明的权限申请页：申请给定权限，结果（是否全部授予、是否有权限被设为不再询问）交给回调后关闭
 */
public class PermissionRequestActivity extends Activity {

    public interface PermissionCallback {
        void onResult(Boolean granted, Boolean neverAsk);
    }

    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final String EXTRA_REQUEST_ID = "request_id";
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Map<Integer, PermissionCallback> CALLBACKS = new ConcurrentHashMap<>();

    private int requestId;

    public static void requestPermissions(Context context, String[] permissions, PermissionCallback callback) {
        boolean allGranted = true;
        for (String permission : permissions) {
            allGranted &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted) {
            callback.onResult(true, false);
            return;
        }
        int id = NEXT_ID.getAndIncrement();
        CALLBACKS.put(id, callback);
        Intent intent = new Intent(context, PermissionRequestActivity.class)
                .putExtra(EXTRA_PERMISSIONS, permissions)
                .putExtra(EXTRA_REQUEST_ID, id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestId = getIntent().getIntExtra(EXTRA_REQUEST_ID, 0);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (permissions == null || permissions.length == 0) {
            deliver(false, false);
            return;
        }
        ActivityCompat.requestPermissions(this, permissions, requestId);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0;
        boolean neverAsk = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                neverAsk |= !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            }
        }
        deliver(granted, neverAsk);
    }

    private void deliver(boolean granted, boolean neverAsk) {
        PermissionCallback callback = CALLBACKS.remove(requestId);
        if (callback != null) {
            callback.onResult(granted, neverAsk);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PermissionCallback callback = CALLBACKS.remove(requestId);
        if (callback != null) {
            callback.onResult(false, false);
        }
    }
}

/**
 * Stand-in for XXPermissions' PermissionFragment (com.hjq.permissions, not served by any registry): a headless fragment
 * that asks for runtime permissions and reports granted and denied ones to the callback.
 */
package com.hjq.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.PermissionCallback;

public final class PermissionFragment extends Fragment {
    private static final String REQUEST_PERMISSIONS = "request_permissions";
    private static final int REQUEST_CODE = 1024;
    private PermissionCallback callback;

    public static void beginRequest(FragmentActivity activity, ArrayList<String> permissions, PermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(REQUEST_PERMISSIONS, permissions);
        fragment.setArguments(bundle);
        fragment.setRetainInstance(true);
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, fragment.toString()).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        ArrayList<String> permissions = getArguments() == null ? null : getArguments().getStringArrayList(REQUEST_PERMISSIONS);
        if (permissions == null || permissions.isEmpty() || isRemoving()) {
            return;
        }
        getArguments().remove(REQUEST_PERMISSIONS);
        requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(requireContext(), permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
                never |= !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permissions[i]);
            }
        }
        if (!granted.isEmpty()) {
            callback.onPermissionsGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onPermissionsDenied(denied, never);
        }
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}

/*
 * First step of a permission request. request sorts the builder's OooO0Oo list: permissions that
 * PermissionHelper.isGranted accepts go into OooOO0O, and the rest are collected as denied. With
 * nothing denied it finishes at once. Otherwise, when OooO0oO is set and an explain callback
 * exists, it asks that callback to explain; if not, it hands the full list to the builder.
 */
package unnamed;

import com.permissionx.guolindev.request.PermissionBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PermissionRequest extends BasePermissionRequest {

    public PermissionRequest(PermissionBuilder permissionBuilder) {
        super(permissionBuilder);
    }

    @Override
    public void request() {
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissionBuilder.OooO0Oo) {
            if (PermissionHelper.isGranted(permissionBuilder.OooO00o,permission)) {
                permissionBuilder.OooOO0O.add(permission);
            } else {
                deniedPermissions.add(permission);
            }
        }
        if (deniedPermissions.isEmpty()) {
            finish();
        } else {
            if (permissionBuilder.OooO0oO && (permissionBuilder.OooOOo0 != null || permissionBuilder.OooOOo != null)) {
                // Clearing the flag before calling back means the explain path runs at most once,
                // unless something sets the flag again. The denied list is recorded in OooOO0o
                // first.
                permissionBuilder.OooO0oO = false;
                permissionBuilder.OooOO0o.addAll(deniedPermissions);
                // the callback with the extra flag takes precedence over the plain one
                ExplainWithBeforeCallback callback = permissionBuilder.OooOOo;
                if (callback != null) {
                    callback.onExplainReason(explainScope, deniedPermissions, true);
                } else {
                    permissionBuilder.OooOOo0.onExplainReason(explainScope, deniedPermissions);
                }
            } else {
                permissionBuilder.OooOO0O(permissionBuilder.OooO0Oo, this);
            }
        }
    }

    @Override
    public void onRequestResult(List<String> deniedList) {
        // Merges OooOO0O with deniedList into one set, dropping duplicates, before passing it back
        // to the builder.
        Set<String> allGrantedPermissions = new HashSet<>(permissionBuilder.OooOO0O);
        allGrantedPermissions.addAll(deniedList);
        permissionBuilder.OooOO0O(allGrantedPermissions, this);
    }


}

/*
 * Receives the outcome of a permission request as granted and denied name lists.
 */
package unnamed;

import java.util.List;

public interface PermissionCallback {
    void onPermissionsGranted(List<String> granted, boolean allGranted);

    void onPermissionsDenied(List<String> denied, boolean alwaysDenied);
}

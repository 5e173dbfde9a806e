/*
 * Static permission helpers that take a requester, activity, callback and permission list. One
 * starts a request through PermissionFragment; the other two pass granted or denied results and a
 * flag to the callback.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.PermissionFragment;

import java.util.ArrayList;
import java.util.List;

public final class PermissionRequestKt {
   public static void $default$requestPermissions(
      final PermissionRequester requester, final FragmentActivity activity, final PermissionCallback callback, final List permissions
   ) {
      // The list is copied into a new ArrayList, so later changes to the caller's list do not
      // reach the request.
      PermissionFragment.beginRequest(activity, new ArrayList(permissions), callback);
   }

   public static void notifyGranted(
      final PermissionRequester requester, final FragmentActivity activity, final PermissionCallback callback, final List permissions, final boolean all
   ) {
      // The permissions and the all flag go to the callback unchanged.
      callback.onPermissionsGranted(permissions, all);
   }

   public static void notifyDenied(
      final PermissionRequester requester, final FragmentActivity activity, final PermissionCallback callback, final List permissions, final boolean never
   ) {
      callback.onPermissionsDenied(permissions, never);
   }
}

/*
 * Builds a PermissionX PermissionBuilder for a list of permissions and adjusts how background
 * location is handled based on the device's Android version and the app's target SDK. Depending on
 * those, the permission stays in the normal set, moves into the builder's special-permission set,
 * or is dropped and marked as not requested. Only one of activity or fragment is set by each
 * constructor, and both fields are passed to the builder.
 */
package unnamed;

import static android.Manifest.permission.ACCESS_BACKGROUND_LOCATION;

import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.request.PermissionBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PermissionRequester {
    private FragmentActivity activity;
    private Fragment fragment;
    private static final String TAG = "PermissionCollection";

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    public PermissionRequester(Fragment fragment) {
        this.fragment = fragment;
    }

    public PermissionBuilder buildPermissionRequest(List<String> permissions) {
        // Copying into a HashSet removes duplicates and lets entries be removed without changing
        // the caller's list.
        Set<String> permissionsInClient = new HashSet<>(permissions);
        Set<String> permissionsToRemove = new HashSet<>();
        boolean permissionBeforeBackground = false;
        if (permissionsInClient.contains(ACCESS_BACKGROUND_LOCATION)) {
            int deviceVersion = Build.VERSION.SDK_INT;
            int appTargetSdkVersion;
            // The target SDK is read from the fragment's context when that exists, and otherwise
            // from the activity.
            if (fragment != null && fragment.getContext() != null) {
                appTargetSdkVersion = fragment.getContext().getApplicationInfo().targetSdkVersion;
            } else {
                appTargetSdkVersion = activity.getApplicationInfo().targetSdkVersion;
            }

            // Android 11+ with target 30+: background location is taken out of this request and flagged
            if (deviceVersion >= Build.VERSION_CODES.R && appTargetSdkVersion >= Build.VERSION_CODES.R) {
                permissionsInClient.remove(ACCESS_BACKGROUND_LOCATION);
                // This flag later puts the permission into the special set, which is handed to the
                // builder separately from the normal ones.
                permissionBeforeBackground = true;

            } else {
                // Below Android 10 background location is taken out of the request and tracked separately
                if (deviceVersion < Build.VERSION_CODES.Q) {
                    permissionsInClient.remove(ACCESS_BACKGROUND_LOCATION);
                    permissionsToRemove.add(ACCESS_BACKGROUND_LOCATION);
                }
            }
        }
        Set<String> specialPermissions = new HashSet<>();
        if (permissionBeforeBackground) {
            specialPermissions.add(ACCESS_BACKGROUND_LOCATION);
        }
        PermissionBuilder builder = new PermissionBuilder(activity, fragment, permissionsInClient, specialPermissions);
        // Permissions dropped for older Android versions are recorded on the builder as ones it
        // won't request.
        builder.permissionsWontRequest.addAll(permissionsToRemove);
        return builder;
    }


    public PermissionBuilder createPermissionRequest(String... permissions) {
        // A varargs shortcut that wraps the arguments in a new ArrayList and delegates to
        // buildPermissionRequest.
        return buildPermissionRequest(new ArrayList<>(Arrays.asList(permissions)));
    }

}

/*
 * Requests one permission through PermissionUtils and reports the result to a PermissionCallback.
 * The rationale hook re-requests at once, and the theme hook makes the permission screen
 * full-screen. A denial always shows a toast and calls onDenied, with an extra dialog on the top
 * activity when any permission is denied forever.
 */
package unnamed;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils;

import java.util.List;

public class PermissionRequester2 {


    public static void requestPermission(final PermissionCallback callback) {

        PermissionUtils.permission(
                StringDecoder.decode(""))
                .rationale(
                        (activity, request)
                                -> request.again(true))
                .callback(new PermissionUtils.FullCallback() {

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        if (!permissionsDeniedForever.isEmpty()) {
                            AppContextHolder.showPermissionDeniedDialog(
                                    ActivityUtils.getTopActivity(), StringDecoder.decode(""), false);
                        }
                        ToastUtils.showSingleToast(AppContextHolder.getContext(), StringDecoder.decode(""));
                        callback.onDenied();

                    }

                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // onGranted fires once per granted entry equal to the expected name; if it
                        // is not among them, the callback is not called at all.
                        for (int i = 0; i < permissionsGranted.size(); ++i) {
                            if (StringDecoder.decode("").equals(permissionsGranted.get(i))) {
                                callback.onGranted();
                            }
                        }
                    }

                }).theme(activity -> ScreenUtils.setFullScreen(activity)).request();

    }

    public interface PermissionCallback {
        void onDenied();

        void onGranted();
    }
}

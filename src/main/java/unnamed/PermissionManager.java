/*
 * Decides when and how to ask for Android runtime permissions, and reports each outcome to a
 * PermissionCallback as one of its result codes. requestPermissions turns group numbers into
 * permission strings, asks through PermissionChecker2, then reports granted, denied or deferred
 * and tracks each permission's state. The other entry points first check what is already granted
 * and only then call it. handleFirstStartPermission chooses the launch path: a full request on
 * first launch, and on later launches either a once-a-day retry or an intro dialog that leads to a
 * full request. The static dialogShowing flag keeps the home dialog from being shown twice at
 * once.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.lorvaria.cleaner.module.permission.CommonPermissionDialog;
import com.lorvaria.cleaner.module.permission.FirstStartHomePermissionDialog;
import com.lorvaria.cleaner.module.permission.FirstStartPermissionStyle3Dialog;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Note:动态申请权限管理类
 */
public class PermissionManager {
    public interface PermissionCallback {
        public static final int RESULT_GRANTED = 1;//同意
        public static final int RESULT_DENIED = 2;//拒绝
        public static final int RESULT_DEFERRED = 3;
        public static final int RESULT_ALT_GRANTED = 4;
        public static final int RESULT_ALT_DENIED = 5;
        void askPermissionResult(int result);
    }

    public static final int PERMISSION_GROUP_0 = 0;//权限分组1
    public static final int PERMISSION_GROUP_1 = 1;//权限分组2
    public static final int PERMISSION_GROUP_2 = 2;//权限分组3

    /**
     * 24 hours in milliseconds, 86,400,000, which fits in an int, so the multiplication does not
     * overflow before widening to long.
     */
    public static final long ONE_DAY_MILLIS = 1000 * 60 * 60 * 24;
    /**
     * Set true once the home dialog is shown and back to false in its result callback; while true,
     * showFirstStartHomeDialog shows nothing new.
     */
    public static boolean dialogShowing = false;

    /**
     * Maps permission strings to the labels used as stats event names in requestPermissions; a
     * permission not in the map is tracked with a null label.
     */
    private static final HashMap<String, String> PERMISSION_LABELS = new HashMap<>();
    static {
        PERMISSION_LABELS.put(StringDecoder.decode(""), StringDecoder.decode(""));
        PERMISSION_LABELS.put(StringDecoder.decode(""), StringDecoder.decode(""));
        PERMISSION_LABELS.put(StringDecoder.decode(""), StringDecoder.decode(""));
        PERMISSION_LABELS.put(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    public static void disableUmengLog() {
        Logger2.logAndRecord(StringDecoder.decode(""), StringDecoder.decode(""));
        UMConfigure.setLogEnabled(false);
    }

    /**
     * Returns the map itself, so changes made by a caller affect every later lookup.
     */
    public static HashMap<String, String> getPermissionLabels() {
        return PERMISSION_LABELS;
    }

    /**
     * Note:申请fragment权限
     */
    public static void requestFragmentPermissions(Fragment fragment, PermissionCallback callback) {
        // A null or detached fragment is reported as denied without checking anything.
        if (fragment == null || !fragment.isAdded()) {
            if (callback != null)
                callback.askPermissionResult(PermissionCallback.RESULT_DENIED);
            return;
        }
        // Only checks the two permissions and never requests them; callback must be non-null from
        // here on.
        PermissionChecker2 checker = new PermissionChecker2(fragment);
        if (checker.isGranted(StringDecoder.decode(""))
                && checker.isGranted(StringDecoder.decode(""))) {
            callback.askPermissionResult(PermissionCallback.RESULT_GRANTED);
        } else {
            callback.askPermissionResult(PermissionCallback.RESULT_DENIED);
        }
    }

    /**
     * Note:requestPermissions方法的结果要展示对话框
     */
    public static void requestPermissionsWithDialog(FragmentActivity activity, PermissionCallback callback, int... permissionGroup) {
        requestPermissions(activity, new PermissionCallback() {
            @Override
            public void askPermissionResult(int result) {
                // Denied and deferred alike open the dialog, which is given the caller's callback
                // and groups to report the final result; if showing fails, denied is reported
                // instead.
                if (result == RESULT_GRANTED) {
                    callback.askPermissionResult(RESULT_GRANTED);
                    return;
                }
                Dialog dialog = new CommonPermissionDialog(activity, callback, permissionGroup);
                try {
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.askPermissionResult(RESULT_DENIED);
                }
            }
        }, permissionGroup);
    }

    public static boolean showFirstStartHomeDialog(FragmentActivity activity, PermissionCallback callback, Observer<FirstStartHomePermissionDialog> dialogObserver) {
        // Returns true whenever the dialog is enabled and not blocked, even if one is already
        // showing and nothing new appears; the observer gets the dialog right after show, even
        // when show threw.
        if (SkipChecker.isHomePermissionDialogEnabled(activity) && !SkipChecker.isHomePermissionDialogBlocked(activity)) {
            FirstStartHomePermissionDialog dialog = new FirstStartHomePermissionDialog(activity, result -> {
                callback.askPermissionResult(result);
                // Clearing the pending flag and dialogShowing on result lets a later call show the
                // dialog again.
                SkipChecker.setHomePermissionDialogPending(activity, false);
                dialogShowing = false;
            });
            if (!dialogShowing) {
                try {
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialogObserver.onChanged(dialog);
                dialogShowing = true;
            }
            return true;
        }
        return false;

    }


    /**
     * Note:三项权限都已授权则直接回调，否则申请全部权限。
     */
    private static void requestStartupPermissions(FragmentActivity activity, PermissionCallback callback) {
        PermissionChecker2 checker = new PermissionChecker2(activity);
        if (checker.isGranted(StringDecoder.decode(""))
                && checker.isGranted(StringDecoder.decode(""))
                && checker.isGranted(StringDecoder.decode(""))) {
            callback.askPermissionResult(PermissionCallback.RESULT_GRANTED);
        } else {
            requestAllPermissions(activity, callback);
        }
        // Logged as success on both branches, whether the permissions were already granted or a
        // request was started.
        LoadTimer.logElapsedNetState(true);
    }

    /**
     * Note:app启动时的权限处理。
     */
    public static void handleFirstStartPermission(FragmentActivity activity, boolean isFirstLaunchApp, PermissionCallback callback) {
        try {
            // First launch: unless a direct request is flagged, already-granted permissions skip
            // the request; otherwise all groups are requested. Later launches go through the
            // one-day throttle if the start dialog was shown before, and otherwise through the
            // intro dialog first.
            if (isFirstLaunchApp) {

                if (!SkipChecker.isDirectPermissionRequest(activity)) {
                    PermissionChecker2 checker = new PermissionChecker2(activity);
                    if (checker.isGranted(StringDecoder.decode(""))
                            && checker.isGranted(StringDecoder.decode(""))
                            && checker.isGranted(StringDecoder.decode(""))) {
                        Logger2.logAndRecord(StringDecoder.decode(""),
                                StringDecoder.decode(""));
                        disableUmengLog();
                        EventBus.getDefault().post(new PermissionEvent(new ArrayList<>(Arrays.asList(StringDecoder.decode("")))));
                        callback.askPermissionResult(PermissionCallback.RESULT_GRANTED);
                    } else {
                        Logger2.logAndRecord(StringDecoder.decode(""),
                                StringDecoder.decode(""));
                        LoadTimer.logElapsedNetState(true);
                        disableUmengLog();
                        requestAllPermissions(activity, callback);
                        // The event here is posted after the request is started, whereas the
                        // granted branch posts it before calling back.
                        EventBus.getDefault().post(new PermissionEvent(new ArrayList<>(Arrays.asList(StringDecoder.decode("")))));
                    }
                } else {
                    Logger2.logAndRecord(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                    LoadTimer.logElapsedNetState(true);
                    disableUmengLog();
                    EventBus.getDefault().post(new PermissionEvent(new ArrayList<>(Arrays.asList(StringDecoder.decode("")))));
                    requestAllPermissions(activity, callback);

                }
            } else {
                if(SkipChecker.hasShownStartPermissionDialog(activity)){
                    Logger2.logAndRecord(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                    EventBus.getDefault().post(new PermissionEvent(new ArrayList<>(Arrays.asList(StringDecoder.decode("")))));
                    disableUmengLog();
                    requestPermissionsIfDue(activity, callback);
                } else{
                    Logger2.logAndRecord(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                       // The dialog's boolean result is ignored: every outcome disables Umeng
                       // logging, requests all groups and posts the event.
                       new FirstStartPermissionStyle3Dialog(activity, aBoolean -> {
                           disableUmengLog();
                           requestAllPermissions(activity, callback);
                           EventBus.getDefault().post(new PermissionEvent(new ArrayList<>(Arrays.asList(StringDecoder.decode("")))));
                           return null;
                       }).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.logAndRecord(StringDecoder.decode(""),
                    StringDecoder.decode("") + e.getMessage());
            callback.askPermissionResult(PermissionManager.PermissionCallback.RESULT_DENIED);
            LoadTimer.logElapsedNetState(false);
            EventBus.getDefault().post(new PermissionEvent(new ArrayList<>(Arrays.asList(StringDecoder.decode("")))));
        }
    }

    /**
     * Note:距上次申请超过一天才再次申请权限
     */
    private static void requestPermissionsIfDue(FragmentActivity activity, PermissionCallback callback) {
        PermissionChecker2 checker = new PermissionChecker2(activity);
        if (checker.isGranted(StringDecoder.decode(""))
                && checker.isGranted(StringDecoder.decode(""))
                && checker.isGranted(StringDecoder.decode(""))) {
            callback.askPermissionResult(PermissionCallback.RESULT_GRANTED);
        } else{
            long currentTimeMillis = System.currentTimeMillis();
            // Strictly more than one day must pass. With the last request at T, a call at T +
            // 86,400,000 ms is still deferred, while one at T + 86,400,001 ms stores the new time
            // and requests all groups.
            if(currentTimeMillis - SkipChecker.getLastPermissionRequestTime(activity) > ONE_DAY_MILLIS ) {
                    Logger2.logAndRecord(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                SkipChecker.setLastPermissionRequestTime(activity, currentTimeMillis);
                requestAllPermissions(activity, callback);
            } else{
                Logger2.logAndRecord(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                callback.askPermissionResult(PermissionCallback.RESULT_DEFERRED);
            }
        }
        LoadTimer.logElapsedNetState(true);
    }

    public static void requestBasicPermissions(FragmentActivity activity, PermissionCallback callback) {
        // Groups 0 and 1, three permission strings in all.
        requestPermissions(activity, callback, PERMISSION_GROUP_0, PERMISSION_GROUP_1);
    }

    public static void requestAllPermissions(FragmentActivity activity, PermissionCallback callback) {
        // All three groups, four permission strings in all.
        requestPermissions(activity, callback, PERMISSION_GROUP_0, PERMISSION_GROUP_1, PERMISSION_GROUP_2);
    }

    /**
     * Note:两项权限都已授权则直接回调，否则申请分组2的权限
     */
    public static void requestOptionalPermissions(FragmentActivity activity, PermissionCallback callback) {
        // Checks two permissions and, if either is missing, requests only group 1.
        PermissionChecker2 checker = new PermissionChecker2(activity);
        if (checker.isGranted(StringDecoder.decode(""))
                && checker.isGranted(StringDecoder.decode(""))) {
            callback.askPermissionResult(PermissionCallback.RESULT_GRANTED);
        } else {
            requestPermissions(activity, callback, PERMISSION_GROUP_1);
        }
    }

    /**
     * Note:根据传进来的权限分组，申请对应的权限
     */
    public static void requestPermissions(FragmentActivity activity, PermissionCallback callback, int... permissionGroups) {
        List permissionList = new ArrayList();
        // Groups 0 and 2 add one permission each and group 1 adds two; unknown numbers add
        // nothing, and a repeated group adds its permissions again.
        for (int i : permissionGroups) {
            if (i == PERMISSION_GROUP_0) {
                permissionList.add(StringDecoder.decode(""));
            } else if (i == PERMISSION_GROUP_1) {
                permissionList.add(StringDecoder.decode(""));
                permissionList.add(StringDecoder.decode(""));
            } else if (i == PERMISSION_GROUP_2) {
                permissionList.add(StringDecoder.decode(""));
            }
        }
        PermissionChecker2 checker = new PermissionChecker2(activity);
        final String[] permArray = (String[]) permissionList.toArray(new String[permissionList.size()]);
        checker.request(permArray).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // If the request is not granted, a second query on whether a rationale should be
                // shown splits the result: true reports denied, false reports deferred.
                if (aBoolean) {
                    callback.askPermissionResult(PermissionCallback.RESULT_GRANTED);
                } else {
                    checker.shouldShowRationale(activity, permArray).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                callback.askPermissionResult(PermissionCallback.RESULT_DENIED);
                            } else {
                                callback.askPermissionResult(PermissionCallback.RESULT_DEFERRED);
                            }
                        }
                    });
                }
                // 打点记录
                for (int i = 0; i < permissionList.size(); i++) {
                    String permissionGrpup = (String) permissionList.get(i);
                    String grantResult = checker.isGranted(permissionGrpup) ? StringDecoder.decode("") : StringDecoder.decode("");
                    StatsReporter.track(getPermissionLabels().get(permissionGrpup), grantResult, StringDecoder.decode(""));
                }
            }
        });
    }

    public static boolean shouldSkipPermissionFlow(Activity activity, boolean isFirstLaunchApp) {
        // Always returns false, ignoring both arguments, so callers never skip the flow.
        return false;
    }
}

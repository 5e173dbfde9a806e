/*
 * Static helpers around Android's PackageManager and ActivityManager: they look up a package's
 * launcher activity, icon, label and version, check whether it is installed, launch apps or URLs,
 * decide whether the current process is the app's main process and hide the app's first task from
 * recents. Most methods catch their exceptions and return a fallback (null, empty string, 0 or
 * false) instead of throwing. isMainProcess compares getAppProcessName with getProcessName, which
 * uses the platform call on Android P and later and otherwise reads a file and then falls back to
 * a reflective call.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

public class AppPackageUtils {
    /**
     * 利用PackageManager查询获取对应包名的启动Activity全路径名
     */
    public static String getLauncherActivity(Context context) {
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pi == null) return null;

        // setPackage limits the query to this app's own activities for the action and category
        // below.
        Intent intent = new Intent(StringDecoder.decode(""), null);
        intent.addCategory(StringDecoder.decode(""));
        intent.setPackage(pi.packageName);

        List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(intent, 0);
        // When several activities match, only the first in PackageManager's list is used; its
        // class name is returned.
        ResolveInfo ri = apps.isEmpty() ? null : apps.iterator().next();
        if (ri != null) {
            String packageName = ri.activityInfo.packageName;
            String activityName = ri.activityInfo.name;
            return activityName;
        }
        return null;
    }

    /**
     * A class matches when className equals or merely contains its fully qualified name, so a
     * longer name embedding it also counts; an empty list matches nothing.
     */
    private static boolean matchesAnyClass(String className, List<Class<?>> classes) {
        for (Class<?> clazz : classes) {
            if (className.equals(clazz.getName()) || className.contains(clazz.getName())) {
                return true;
            }
        }
        return false;
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        // Null input gives null, and so does any lookup failure such as a package that isn't
        // installed.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationInfo(packageName, 0).loadIcon(pm);
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

    public static String getAppLabel(Context context, String packageName) {
        // No argument check: a null context or unknown package throws inside the try and yields
        // null.
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getApplicationInfo(packageName, 0).loadLabel(pm).toString();
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

    /**
     * 获取指定包名应用的versionCode，获取失败返回0
     *
     * @param context     上下文
     * @param packageName 包名
     */
    public static int getVersionCode(Context context, String packageName) {
        // 0 is also the failure value, so a missing package and a real versionCode of 0 look the
        // same to callers.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    public static String getProcessName() {
        try {
            // Older versions read the file first and use reflection only when that gives an empty
            // or null name; any exception yields null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return Application.getProcessName();
            }
            String processName1 = getProcessNameFromProc();
            if (TextUtils.isEmpty(processName1)) {
                processName1 = getProcessNameFromReflection();
            }
            return processName1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * 获取指定包名应用的versionName，获取失败返回空字符串
     *
     * @param context     上下文
     * @param packageName 包名
     */
    public static String getVersionName(Context context, String packageName) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    private static String getProcessNameFromReflection() {
        try {
            // Loads the class without initialising it (false) and calls a declared no-argument
            // method with a null receiver, i.e. statically; only a String result is used, and any
            // Throwable, such as a missing class or method, gives null.
            Class<?> activityThread = Class.forName(StringDecoder.decode(""), false, Application.class.getClassLoader());
            Method method = activityThread.getDeclaredMethod(StringDecoder.decode(""));
            method.setAccessible(true);
            Object invoke = method.invoke(null);
            if (invoke instanceof String) {
                return (String) invoke;
            }
        } catch (Throwable e) {
            // ignore
        }
        return null;
    }

    private static String getProcessNameFromProc() {
        try {
            byte[] buffer = new byte[256];
            FileInputStream input = new FileInputStream(StringDecoder.decode(""));
            int count = 0;
            try {
                // 读取到0或结尾为止，最多256字节
                while (true) {
                    // read() returns 0..255 or -1 at end of stream, so the loop stops at the first
                    // zero byte or at end of file; the size check runs after a read, so a byte
                    // past 256 is read and dropped. For "app:push" followed by a zero byte, count
                    // ends at 8.
                    int read = input.read();
                    if (read <= 0 || count >= buffer.length) {
                        break;
                    }
                    buffer[count] = (byte) read;
                    count++;
                }
                // A leading zero byte or an empty file leaves count at 0, and null is returned.
                if (count > 0) {
                    return new String(buffer, 0, count, StringDecoder.decode(""));
                }
            } finally {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable e) {
            // ignore
        }
        return null;
    }

    public static String getAppProcessName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            // ApplicationInfo.processName is the default process of the app's components, which
            // isMainProcess treats as the main process name.
            return (context.getApplicationContext()).getApplicationInfo().processName;
        } catch (Exception localException) {
            localException.printStackTrace();
            return "";
        }
    }

    public static String getTopActivityClassName(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        //获取最近正在运行的10个task，我们服务的宿主app也在task里面
        List<ActivityManager.RunningTaskInfo> mRunningTaskInfos = mActivityManager.getRunningTasks(10);
        String hostPackageName = context.getPackageName();  //宿主app的包名
        // Picks the first task whose top or base activity belongs to this app; if none does, index
        // stays 0 and the first task's top activity is returned.
        int index = 0;

        // No running tasks gives null.
        if (mRunningTaskInfos == null || mRunningTaskInfos.isEmpty()) {
            return null;
        }
        for (int i = 0; i < mRunningTaskInfos.size(); i++) {  //遍历task
            ActivityManager.RunningTaskInfo info = mRunningTaskInfos.get(i);
            ComponentName topActivity = info.topActivity; //获取task的栈顶activity
            ComponentName baseActivity = info.baseActivity; //获取task的栈底activity
            String topName = topActivity.getPackageName(); //获取栈顶activity的包名
            String baseName = baseActivity.getPackageName(); //获取栈底avtivity的包名
            if (topName.equals(hostPackageName) || baseName.equals(hostPackageName)) { //如果栈顶或则栈底activity是宿主app，那么就认为，宿主app在前台
                index = i;
                break;
            }
        }
        return mRunningTaskInfos.get(index).topActivity.getClassName();
    }

    public static void openUrl(String url, Context context) {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(""));
        // The URL is appended to a fixed prefix before parsing and sent with an explicit MIME
        // type; FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it, and
        // startActivitySafely absorbs a failure such as no handler.
        Uri content_url = Uri.parse(StringDecoder.decode("") + url);
        intent.setDataAndType(content_url, StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }

    /**
     * 判断是否主进程
     *
     * @param context 上下文
     * @return true 是主进程或无法判断，false 不是主进程
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        // Only two known, different names give false, e.g. a current name made of the main name
        // plus a ":remote" suffix; an unknown name on either side gives true.
        String packageMainProcess = getAppProcessName(context);

        if (TextUtils.isEmpty(packageMainProcess)) {
            return true;
        }

        String curProcess = getProcessName();

        if (TextUtils.isEmpty(curProcess)) {
            return true;
        }
        if (packageMainProcess.equals(curProcess)) {
            return true;
        }
        return false;

    }

    /**
     * 判断包名对应的app是否安装
     *
     * @return 是否安装，true已安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {

        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException for a package that isn't installed,
            // leaving packageInfo null and the result false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * 启动app
     */
    public static boolean launchApp(Context context, String packageName) {
        boolean success = false;
        try {
            // getLaunchIntentForPackage returns null for a package without a launch activity;
            // success becomes true only if startActivity returns without throwing.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * 将activity从最近任务栏中排除
     */
    public static void excludeFromRecents(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
            // getAppTasks exists from Lollipop, so older versions do nothing; only the first of
            // this app's tasks is marked.
            if (am != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (am.getAppTasks() != null && am.getAppTasks().size() > 0) {
                    am.getAppTasks().get(0).setExcludeFromRecents(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns false instead of throwing, for example when no activity handles the intent.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Excludes this app's first task from recents unless its base activity matches one of
     * targetActivities; a null list skips the match check, so the task is excluded.
     */
    public static void excludeTaskFromRecents(Context context, List<Class<?>> targetActivities) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
            if (am != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Each guard returns early and leaves recents unchanged when there is no task or
                // no task info.
                if (am.getAppTasks() == null) {
                    return;
                }

                if (am.getAppTasks().size() == 0) {
                    return;
                }

                if (am.getAppTasks().get(0).getTaskInfo() == null) {
                    return;
                }

                // RecentTaskInfo.baseActivity exists only from Android M, so on Lollipop the match
                // check is skipped and the task is excluded.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ActivityManager.RecentTaskInfo recentTaskInfo = am.getAppTasks().get(0).getTaskInfo();
                    ComponentName baseActivity = recentTaskInfo.baseActivity;
                    DebugLog2.error(StringDecoder.decode(""), StringDecoder.decode("") + baseActivity.getClassName());

                    // 检查目标Activity是否在列表中
                    if (targetActivities != null && matchesAnyClass(baseActivity.getClassName(), targetActivities)) {
                        DebugLog2.debug(StringDecoder.decode(""), StringDecoder.decode(""));
                        return;
                    }
                }

                DebugLog2.error(StringDecoder.decode(""), StringDecoder.decode(""));
                // Reached when no target matched or on versions before M.
                am.getAppTasks().get(0).setExcludeFromRecents(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Debug;
import android.os.Message;

import com.lorvaria.base.utils.LogUtils;
import com.lorvaria.cleaner.module.home.boost.consts.IBoostConsts;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Boost engine: lists the running user apps with the memory their processes hold (30101 scan started, 30102 result
 * list of {@link AppInfo}) and stops the chosen ones in the background (result code given by the caller, e.g. 30600).
 */
public class BoostManager extends BaseManager {

    private static BoostManager instance;

    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private BoostManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BoostManager getInstance(Context context) {
        if (instance == null) {
            instance = new BoostManager(context);
        }
        return instance;
    }

    public void startScan() {
        Message start = new Message();
        start.what = IBoostConsts.Codes.CODE_30101;
        notifyError(start);
        executor.execute(() -> {
            Message result = new Message();
            result.what = IBoostConsts.Codes.CODE_30102;
            result.obj = scanRunningApps();
            notifyError(result);
        });
    }

    /** Running apps, one entry a package, system apps and this app left out. */
    public ArrayList<AppInfo> scanRunningApps() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = context.getPackageManager();
        Map<String, AppInfo> apps = new LinkedHashMap<>();
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pkgList == null) {
                    continue;
                }
                long memory = processMemory(am, process.pid);
                for (String pkg : process.pkgList) {
                    AppInfo app = apps.get(pkg);
                    if (app == null) {
                        app = userApp(pm, pkg);
                        if (app == null) {
                            continue;
                        }
                        apps.put(pkg, app);
                    }
                    app.setMemorySize(app.getMemorySize() + memory);
                    memory = 0;
                }
            }
        }
        if (apps.isEmpty()) {
            // Android 8+ shows an app only its own processes: take the user apps that have not been stopped
            for (ApplicationInfo info : pm.getInstalledApplications(0)) {
                if ((info.flags & ApplicationInfo.FLAG_STOPPED) == 0) {
                    AppInfo app = userApp(pm, info.packageName);
                    if (app != null) {
                        apps.put(info.packageName, app);
                    }
                }
            }
        }
        return new ArrayList<>(apps.values());
    }

    private AppInfo userApp(PackageManager pm, String packageName) {
        if (packageName == null || packageName.equals(context.getPackageName())) {
            return null;
        }
        try {
            AppInfo app = PackageInfoHelper.createAppInfo(pm, pm.getPackageInfo(packageName, 0));
            return app == null || app.isSystemApp() ? null : app;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static long processMemory(ActivityManager am, int pid) {
        Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(new int[]{pid});
        if (infos == null || infos.length == 0 || infos[0] == null) {
            return 0;
        }
        return infos[0].getTotalPss() * 1024L;
    }

    /** Stops the background processes of the packages, then sends {@code what} with the stopped packages. */
    public void killProcesses(List<String> packageNames, int what) {
        ArrayList<String> packages = new ArrayList<>(packageNames);
        executor.execute(() -> {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ArrayList<String> killed = new ArrayList<>();
            for (String pkg : packages) {
                if (am == null || pkg == null || pkg.equals(context.getPackageName())) {
                    continue;
                }
                try {
                    am.killBackgroundProcesses(pkg);
                    killed.add(pkg);
                } catch (SecurityException e) {
                    LogUtils.log(e.getMessage());
                }
            }
            Message done = new Message();
            done.what = what;
            done.arg1 = killed.size();
            done.obj = killed;
            notifyError(done);
        });
    }
}

package com.lorvaria.cleaner.module.home.newfunction.funcion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.PretreatmentService;
import com.lorvaria.cleaner.module.home.resultpage.ResultPageActivity;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import unnamed.RouteHelper;

/**
 * What the feature screens' tests share: the device's apps and running processes, waiting on the screens' threads, and
 * the routes they take. The result page's route is held back on this host by MainInterceptor (it compares hidden
 * strings), so this pretreatment service, which ARouter asks before its interceptors, records each route and ends it.
 */
public class FeatureTestHost implements PretreatmentService {

    private static final List<Postcard> ROUTES = new CopyOnWriteArrayList<>();

    public static ActivityManager activityManager() {
        return (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
    }

    public static void install(String packageName, int flags, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.requestedPermissions = permissions;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Gives each package a running process of its own. */
    public static void run(String... packageNames) {
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        for (String packageName : packageNames) {
            processes.add(new ActivityManager.RunningAppProcessInfo(packageName, 1000 + processes.size(), new String[]{packageName}));
        }
        shadowOf(activityManager()).setProcesses(processes);
    }

    /** Lets the screens' threads and the main looper run until done, 20 s at most. */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            SystemClock.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Records the routes taken from now on instead of following them. */
    @SuppressWarnings("unchecked")
    public static void recordRoutes() throws ReflectiveOperationException {
        ROUTES.clear();
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, FeatureTestHost.class, "/test/routes", "test", null, -1, Integer.MIN_VALUE);
        LogisticsCenter.addRouteGroupDynamic("test", atlas -> atlas.put(meta.getPath(), meta));
        Field index = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providersIndex");
        index.setAccessible(true);
        ((Map<String, RouteMeta>) index.get(null)).put(PretreatmentService.class.getName(), meta);
    }

    /** The last route taken opens the result page with this type and tip. */
    public static void assertResultPage(int type, String tip) {
        assertTrue(ROUTES.toString(), !ROUTES.isEmpty());
        Postcard route = ROUTES.get(ROUTES.size() - 1);
        RouteHelper.prepare(route);
        assertEquals(ResultPageActivity.class, route.getDestination());
        assertEquals(type, route.getExtras().getInt("KEY_RESULT_TYPE"));
        assertEquals(tip, route.getExtras().getString("key_tip"));
    }

    @Override
    public boolean onPretreatment(Context context, Postcard postcard) {
        ROUTES.add(postcard);
        return false;
    }

    @Override
    public void init(Context context) {
    }
}

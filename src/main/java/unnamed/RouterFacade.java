package unnamed;

import android.app.Application;
import android.net.Uri;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's router: ARouter's facade. The route tables that ARouter's processor generates are registered here,
 * as ARouter cannot find them by scanning dex files on every host.
 */
public final class RouterFacade {

    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";
    private static final String[] MODULES = {"arouterapi"};
    /**
     * The app's routes (the @Route paths of its classes): path, class, type. Registered by hand, since ARouter's annotation
     * processor sees neither the Kotlin classes nor AndroidX fragments.
     */
    private static final Object[][] ROUTE_TABLE = {
            {"/app/CleanerADStartActivity", "com.lorvaria.cleaner.launch.CleanerADStartActivity", RouteType.ACTIVITY},
            {"/variant/HomeFragmentEx", "com.lorvaria.cleaner.module.home.index.fragment.HomeFragmentEx", RouteType.FRAGMENT},
            {"/variant/ModularFragment", "com.lorvaria.cleaner.module.home.index.fragment.CleanModuleFragment", RouteType.FRAGMENT},
            {"/clean/ModularUiActivity", "com.lorvaria.cleaner.modular.ModularUiActivity", RouteType.ACTIVITY},
            {"/resultpage/ResultPageActivity", "com.lorvaria.cleaner.module.home.resultpage.ResultPageActivity", RouteType.ACTIVITY},
            {"/newResultPage/ResultPageActivity", "com.lorvaria.cleaner.module.home.resultpage.NewResultPageActivity", RouteType.ACTIVITY},
            {"/boost/OptimizationEngineActivity", "com.lorvaria.cleaner.module.home.wallpaper.OptimizationEngineActivity", RouteType.ACTIVITY},
            {"/account/login", "com.lorvaria.cleaner.module.mine.account.LoginActivity", RouteType.ACTIVITY},
            {"/toolecpm/ecpm", "unnamed.EcpmServiceImpl", RouteType.PROVIDER},
            {"/toolstatistics/statistics", "unnamed.StatisticsServiceImpl", RouteType.PROVIDER},
            {"/notification/provider/ModuleServiceImp", "unnamed.NotificationModuleServiceImpl", RouteType.PROVIDER},
    };
    /** The app's route interceptors: class and priority (their @Interceptor priority). */
    private static final Object[][] INTERCEPTOR_TABLE = {
            {"unnamed.MainInterceptor", 100},
    };
    private static final RouterFacade INSTANCE = new RouterFacade();
    /** ARouter's tables live as long as its classes: they are filled once. */
    private static boolean started;

    private RouterFacade() {
    }

    public static RouterFacade getInstance() {
        return INSTANCE;
    }

    /** Registers the route tables (ARouter's own, shipped in its library, and the app's) and starts ARouter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void init(Application app) {
        if (started) return;
        started = true;
        for (String module : MODULES) {
            try {
                Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
                ((IRouteRoot) Class.forName(ROUTES + "Root$$" + module).newInstance()).loadInto(groups);
                for (Map.Entry<String, Class<? extends IRouteGroup>> e : groups.entrySet()) {
                    LogisticsCenter.addRouteGroupDynamic(e.getKey(), e.getValue().newInstance());
                }
                ((IProviderGroup) Class.forName(ROUTES + "Providers$$" + module).newInstance())
                        .loadInto((Map) field(Class.forName("com.alibaba.android.arouter.core.Warehouse"), "providersIndex"));
            } catch (Exception ignored) {
                // this module has no routes of that kind
            }
        }
        try {
            Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
            Map<String, RouteMeta> providers = (Map<String, RouteMeta>) field(warehouse, "providersIndex");
            Map<Integer, Class<? extends IInterceptor>> interceptors = (Map<Integer, Class<? extends IInterceptor>>) field(warehouse, "interceptorsIndex");
            for (Object[] route : ROUTE_TABLE) {
                String path = (String) route[0];
                String group = path.substring(1, path.indexOf('/', 1));
                try {
                    Class<?> target = Class.forName((String) route[1]);
                    RouteMeta meta = RouteMeta.build((RouteType) route[2], target, path, group, null, -1, Integer.MIN_VALUE);
                    LogisticsCenter.addRouteGroupDynamic(group, atlas -> atlas.put(path, meta));
                    for (Class<?> service : target.getInterfaces()) {
                        if (route[2] == RouteType.PROVIDER && IProvider.class.isAssignableFrom(service)) {
                            providers.put(service.getName(), meta);
                        }
                    }
                } catch (Exception ignored) {
                    // class not in this build
                }
            }
            for (Object[] interceptor : INTERCEPTOR_TABLE) {
                try {
                    interceptors.put((Integer) interceptor[1], (Class<? extends IInterceptor>) Class.forName((String) interceptor[0]));
                } catch (ClassNotFoundException ignored) {
                    // class not in this build
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("ARouter's warehouse changed", e);
        }
        ARouter.init(app);
    }

    private static Object field(Class<?> owner, String name) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    public Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    public Postcard build(Uri uri) {
        return ARouter.getInstance().build(uri);
    }

    public <T> T getService(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }

    public void inject(Object target) {
        ARouter.getInstance().inject(target);
    }
}

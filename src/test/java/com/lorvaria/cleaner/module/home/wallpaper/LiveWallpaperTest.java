package com.lorvaria.cleaner.module.home.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Rect;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperEngine;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.lorvaria.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

import unnamed.DensityUtils;
import unnamed.LiveWallpaperHelper;
import unnamed.WallpaperRequester;

/** J20: the live wallpaper, from the screen that asks for it to the animation the wallpaper's ball opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LiveWallpaperTest.FrameworkWallpaperManager.class)
public class LiveWallpaperTest {

    /**
     * Robolectric 4.18.1's own WallpaperManager shadow names an Android 16 class that sdk 35 lacks, so any use of WallpaperManager
     * (the engine's wrapper takes one) ends in NoClassDefFoundError. This empty shadow lets the framework's class run instead.
     */
    @Implements(WallpaperManager.class)
    public static class FrameworkWallpaperManager {
    }

    private IWallpaperEngine engine;

    /** The screen as its route /boost/OptimizationEngineActivity gives it; the @Autowired source's extra name is hidden (""). */
    private static OptimizationEngineActivity openScreen(String source) {
        Application app = RuntimeEnvironment.getApplication();
        OptimizationEngineActivity screen = Robolectric.buildActivity(OptimizationEngineActivity.class,
                new Intent(app, OptimizationEngineActivity.class).putExtra("", source)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Binds the service as the system does for the wallpaper it shows, and attaches its engine to a wallpaper window. */
    private LiveWallpaperService.LiveEngine attach(ComponentName wallpaper) throws RemoteException {
        Intent bind = new Intent(WallpaperService.SERVICE_INTERFACE).setComponent(wallpaper);
        LiveWallpaperService service = Robolectric.buildService(LiveWallpaperService.class, bind).create().get();
        // after a request the engine brings the app's task to the front through the activity service, asked for by its hidden
        // name: the service's context answers that name
        ((ShadowContextImpl) Shadow.extract(service.getBaseContext())).setSystemService("", service.getSystemService(ActivityManager.class));
        IBinder binder = service.onBind(bind);
        IWallpaperConnection connection = (IWallpaperConnection) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IWallpaperConnection.class}, (proxy, method, args) -> {
                    if (method.getName().equals("attachEngine")) engine = (IWallpaperEngine) args[0];
                    return null;
                });
        IWallpaperService.Stub.asInterface(binder).attach(connection, new Binder(), WindowManager.LayoutParams.TYPE_WALLPAPER, false,
                ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), new Rect(), Display.DEFAULT_DISPLAY, WallpaperManager.FLAG_SYSTEM, null);
        shadowOf(Looper.getMainLooper()).idle();
        return ReflectionHelpers.getField(engine, "mEngine");
    }

    private void touch(int action, int x, int y) throws RemoteException {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        engine.dispatchPointer(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wallpaperRequestedByTheScreenDrawsAndItsBallOpensTheAnimation() throws RemoteException {
        Application app = RuntimeEnvironment.getApplication();
        // the storage permissions the screen asks for (hidden names) are granted
        shadowOf(app).grantPermissions("");
        OptimizationEngineActivity screen = openScreen("home");
        assertEquals("home", WallpaperRequester.wallpaperSource);
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1000, picker.requestCode);
        ComponentName wallpaper = picker.intent.getParcelableExtra("");
        assertEquals(LiveWallpaperService.class.getName(), wallpaper.getClassName());
        // the picker returns: the screen closes
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());

        // the system finds the service by the manifest and binds it
        ServiceInfo service = app.getPackageManager().resolveService(new Intent(WallpaperService.SERVICE_INTERFACE).setComponent(wallpaper),
                PackageManager.GET_META_DATA).serviceInfo;
        assertEquals(Manifest.permission.BIND_WALLPAPER, service.permission);
        assertTrue(service.metaData.containsKey(WallpaperService.SERVICE_META_DATA));
        LiveWallpaperService.LiveEngine live = attach(wallpaper);
        engine.setVisibility(true);
        shadowOf(Looper.getMainLooper()).idle();
        // it draws the wallpaper the request cached, on the canvas its surface last handed out (the ball over it is chosen by a
        // hidden price threshold, new BigDecimal(""), which throws on this host)
        Object canvas = ReflectionHelpers.getField(Shadow.extract(live.getSurfaceHolder().getSurface()), "canvas");
        assertEquals(shadowOf(LiveWallpaperHelper.getInstance().getWallpaperBitmap()).getDescription(),
                ((ShadowLegacyCanvas) Shadow.extract(canvas)).getDescription());

        // the home screen's touches reach the wallpaper window
        assertEquals(0, (int) ReflectionHelpers.getField(live, "mWindowFlags") & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Rect ball = live.ballBounds;
        touch(MotionEvent.ACTION_DOWN, ball.centerX(), ball.centerY());
        touch(MotionEvent.ACTION_UP, ball.centerX(), ball.centerY());
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperAnimActivity.class.getName(), tap.getComponent().getClassName());
        // the animation shows where the ball is
        WallpaperAnimActivity animation = Robolectric.buildActivity(WallpaperAnimActivity.class, tap).setup().get();
        float bias = ((ConstraintLayout.LayoutParams) animation.findViewById(R.id.view_bg).getLayoutParams()).verticalBias;
        assertEquals((ball.centerY() - DensityUtils.dpToPx(52)) / (float) ScreenUtils.getAppScreenHeight(), bias, 0.001f);
    }

    @Test
    public void ballFollowsADragWithinItsBandAndADragIsNoTap() throws RemoteException {
        LiveWallpaperService.LiveEngine live = attach(new ComponentName(RuntimeEnvironment.getApplication(), LiveWallpaperService.class));
        Rect ball = new Rect(live.ballBounds);
        touch(MotionEvent.ACTION_DOWN, ball.centerX(), ball.centerY());
        // dragged to the top of the screen: the ball stops at a third of the screen's height. Its redraw fails here (no wallpaper
        // cached in this process, or the hidden price threshold); the ball moves all the same
        touch(MotionEvent.ACTION_MOVE, ball.centerX(), 0);
        assertEquals(ScreenUtils.getScreenHeight() / 3, live.ballBounds.top);
        assertEquals(ball.height(), live.ballBounds.height());
        touch(MotionEvent.ACTION_UP, ball.centerX(), live.ballBounds.centerY());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

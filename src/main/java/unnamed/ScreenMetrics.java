/*
 * Reads screen size and density from the default display. The three cached getters fill all three
 * static caches from one DisplayMetrics read, so the first call to any of them serves the others.
 * getRealScreenHeight skips the caches and queries the display each time.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenMetrics {
    private static int cachedWidth = 0;
    private static int cachedHeight = 0;
    private static float cachedDensity = 0;

    public static float getScreenDensity(Context context)
    {
        // A cached 0 means unread; if the display reports 0, the cache stays empty and the query
        // repeats.
        if (cachedDensity > 0) {
            return cachedDensity;
        }

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        wm.getDefaultDisplay().getMetrics(dm);

        // All three caches are set together, so a later getScreenWidth or getScreenHeight returns
        // without querying.
        cachedWidth = dm.widthPixels;
        cachedHeight = dm.heightPixels;
        cachedDensity = dm.density;

        return dm.density;
    }

    public static int getRealScreenHeight(Context context)
    {
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        Display display = wm.getDefaultDisplay();

        Point point = new Point();
        int realHeight;
        // API 17 and up uses getRealSize, which includes system decorations such as the navigation
        // bar, so the result can exceed getScreenHeight. API 13 to 16 uses getSize, and older
        // versions use getHeight.
        if(Build.VERSION.SDK_INT >= 17){
            display.getRealSize(point);     // 有虚拟导航栏的real大小
            realHeight = point.y;
        } else if(Build.VERSION.SDK_INT >= 13){
            display.getSize(point);
            realHeight = point.y;
        } else {
            realHeight = display.getHeight();
        }

        return realHeight;
    }

    public static int getScreenHeight(Context context) {
        // Once set, the cache is returned on every later call; nothing here clears it.
        if (cachedHeight > 0) {
            return cachedHeight;
        }

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        wm.getDefaultDisplay().getMetrics(dm);

        cachedWidth = dm.widthPixels;
        cachedHeight = dm.heightPixels;
        cachedDensity = dm.density;

        return dm.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        if (cachedWidth > 0) {
            return cachedWidth;
        }

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        wm.getDefaultDisplay().getMetrics(dm);

        cachedWidth = dm.widthPixels;
        cachedHeight = dm.heightPixels;
        cachedDensity = dm.density;

        return dm.widthPixels;
    }
}

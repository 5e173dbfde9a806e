/*
 * Switches an Activity's or Window's status bar between light and dark appearance through
 * reflection. The static initializer looks up two Activity methods, a LayoutParams field and a
 * View flag constant by decoded names. The methods below test each lookup result before using it.
 * setLightStatusBarMode is the widest entry point: it calls the int method if that method was
 * found; otherwise it treats the mode as a color, classifies it with luminance, and routes through
 * applyDarkMode, setLightStatusBar and the flag writers. Reflective failures are printed and
 * swallowed.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarUtil2 {
    private static Method sModeIntMethod;
    private static Method sModeBoolMethod;
    private static Field sLayoutFlagsField;
    private static int sSystemUiFlagLight;

    static {
        // A failed lookup leaves sModeIntMethod, sModeBoolMethod or sLayoutFlagsField null, and
        // each use of them checks for null first.
        try {
            sModeIntMethod = Activity.class.getMethod(StringDecoder.decode(""), int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            sModeBoolMethod = Activity.class.getMethod(StringDecoder.decode(""), boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            sLayoutFlagsField = WindowManager.LayoutParams.class.getField(StringDecoder.decode(""));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            // Reads the field as a static value. If the lookup fails, sSystemUiFlagLight stays 0,
            // and setSystemUiLightFlag then changes no bits.
            sSystemUiFlagLight = View.class.getField(StringDecoder.decode("")).getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static void setLightStatusBar(Window window, boolean dark) {
        // Below API 23 the flag goes into a reflected extra-flags field of the layout params. From
        // API 23 on, it is set on the decor view, and then 0 is written to the reflected layout
        // field if that field was found.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setExtraFlag(window.getAttributes(), StringDecoder.decode(""), dark);
        } else {
            View decorView = window.getDecorView();
            if (decorView != null) {
                setSystemUiLightFlag(decorView, dark);
                setWindowFlags(window, 0);
            }
        }
    }

    /**
     * Reads the int constant held by the field named flagName, then sets or clears those bits in
     * another reflected int field of attrs. Returns true only when that field changed and was
     * written. For example, extra flags 0x10 with flag 0x4 become 0x14 when on, but stay 0x10 when
     * off, which returns false. Any throwable also yields false.
     */
    private static boolean setExtraFlag(WindowManager.LayoutParams attrs,
                                        String flagName, boolean on) {
        try {
            Field fieldFlag = attrs.getClass().getDeclaredField(flagName);

            fieldFlag.setAccessible(true);
            int flag = fieldFlag.getInt(attrs);

            Field fieldExtraFlags = attrs.getClass().getDeclaredField(StringDecoder.decode(""));
            fieldExtraFlags.setAccessible(true);
            int extraFlags = fieldExtraFlags.getInt(attrs);

            int newExtraFlags = extraFlags;
            if (on) {
                newExtraFlags |= flag;
            } else {
                newExtraFlags &= ~flag;
            }

            if (extraFlags != newExtraFlags) {
                fieldExtraFlags.setInt(attrs, newExtraFlags);
                return true;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isDarkColor(int color, int threshold) {
        int lum = luminance(color);
        return lum < threshold;
    }

    /**
     * Weighted RGB average whose weights 38, 75 and 15 sum to 128, so the shift by 7 divides by
     * 128 and keeps the result between 0 and 255. Alpha bits are masked out. White gives 255, and
     * pure red 0xFF0000 gives 9690 >> 7 = 75.
     */
    public static int luminance(int color) {
        int r = (0xff0000 & color) >> 16;
        int g = (0xff00 & color) >> 8;
        int b = 0xff & color;

        return ((r * 38) + (g * 75) + (b * 15)) >> 7;
    }

    /**
     * Writes the value into the reflected layout-params field and reapplies the attributes when it changed.
     */
    private static void setWindowFlags(Window win, int intensity) {
        WindowManager.LayoutParams layoutParams = win.getAttributes();
        if (sLayoutFlagsField != null) {
            try {
                int oldLayoutFlags = sLayoutFlagsField.getInt(layoutParams);
                // Writing only on change avoids a redundant setAttributes call.
                if (oldLayoutFlags != intensity) {
                    sLayoutFlagsField.set(layoutParams, intensity);
                    win.setAttributes(layoutParams);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setLightStatusBarMode(Activity a, int mode) {
        if (sModeIntMethod != null) {
            try {
                sModeIntMethod.invoke(a, mode);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            // Without the int method, mode is read as an RGB color: 0x202020 has luminance 32,
            // which is below 50, so it counts as dark.
            boolean dark = isDarkColor(mode, 50);
            if (sLayoutFlagsField != null) {
                // Passing dark as both arguments means the setLightStatusBar fallback in
                // applyDarkMode runs only for dark colors. Afterwards, mode itself is written into
                // the layout field.
                applyDarkMode(a, dark, dark);
                setWindowFlagsCompat(a.getWindow(), mode);
            } else {
                setDarkMode(a, dark);
            }
        }
    }

    /**
     * Calls the boolean Activity method with useSystemDarkModeMethod if that method was found.
     * Otherwise it falls back to setLightStatusBar only when useSystemLightModeMethod is true, and
     * does nothing when it is false.
     */
    private static void applyDarkMode(
            Activity a, boolean useSystemDarkModeMethod, boolean useSystemLightModeMethod) {
        if (sModeBoolMethod != null) {
            try {
                sModeBoolMethod.invoke(a, useSystemDarkModeMethod);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (useSystemLightModeMethod) {
            setLightStatusBar(a.getWindow(), useSystemDarkModeMethod);
        }
    }

    public static void setDarkMode(Activity a, boolean darkMode) {
        // Always passes true as the second argument, so the setLightStatusBar fallback is never
        // skipped.
        applyDarkMode(a, darkMode, true);
    }

    private static void setSystemUiLightFlag(View decor, boolean on) {
        int oldVis = decor.getSystemUiVisibility();
        int vis = oldVis;
        if (on) {
            vis |= sSystemUiFlagLight;
        } else {
            vis &= ~sSystemUiFlagLight;
        }
        // setSystemUiVisibility is called only when the bit actually changed.
        if (vis != oldVis) {
            decor.setSystemUiVisibility(vis);
        }
    }

    /**
     * Writes flags into the reflected layout field, then above API 22 always turns the light flag
     * on, whatever flags holds. Any exception is printed and dropped.
     */
    public static void setWindowFlagsCompat(Window w, int flags) {
        int sdk = android.os.Build.VERSION.SDK_INT;
        try {
            setWindowFlags(w, flags);
            if (sdk > android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
                setSystemUiLightFlag(w.getDecorView(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

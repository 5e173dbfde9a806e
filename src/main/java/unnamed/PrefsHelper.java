/*
 * Reads and writes two long values and one boolean in a private SharedPreferences file, reached
 * through the application context from CommonApp. A missing long reads as -1, and a missing
 * boolean reads as false. Each setter writes with commit(), which blocks the calling thread until
 * the write reaches disk; the success flag it returns is discarded.
 */
package unnamed;

import android.content.Context;

import com.lorvaria.base.CommonApp;

public class PrefsHelper {
   /**
    * A return value of -1 means nothing has been stored under this key yet.
    */
   public static long getStoredLong() {
       return CommonApp.getInstance().getContext().getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE).getLong(StringDecoder.decode(""), -1);
   }

    public static long getStoredLongFallback() {
        return CommonApp.getInstance().getContext().getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE).getLong(StringDecoder.decode(""), -1);
    }


    public static boolean getStoredBoolean() {
        return CommonApp.getInstance().getContext().getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE).getBoolean(StringDecoder.decode(""), false);
    }

    public static void setStoredBoolean(boolean state) {
        // Uses commit rather than apply, so the value is on disk by the time this returns.
        CommonApp.getInstance().getContext().getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE).edit().putBoolean(StringDecoder.decode(""), state).commit();
    }

    public static void setStoredLong(long value) {
        CommonApp.getInstance().getContext().getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE).edit().putLong(StringDecoder.decode(""), value).commit();
    }

    public static void setStoredLongFallback(long value) {
        CommonApp.getInstance().getContext().getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE).edit().putLong(StringDecoder.decode(""), value).commit();
    }
}

package unnamed;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DebugLog2 {
    public static void debug(String message) {
        if (enabled)
            Log.d(getCallerInfo(), message);
    }
    public static void debug(String tag, String message) {
        if (enabled)
            Log.d(tag, message);
    }
    public static void debug(String message, Throwable tr) {
        if (enabled)
            Log.d(getCallerInfo(), message, tr);
    }

    public static void debugBlock(String message) {
        if (enabled) {
            String tag = getCallerInfo();
            String[] lines = formatAndSplit(message);
            Log.d(tag, xh.OooO00o(""));
            for(String line: lines) {
                Log.d(tag, xh.OooO00o("") + line);
            }
            Log.d(tag, xh.OooO00o(""));
        }
    }

    public static void error(String tag, String message) {
        if (enabled)
            Log.e(tag, message);
    }
    public static void error(String message) {
        if (enabled)
            Log.e(getCallerInfo(), message);
    }
    public static void error(String message, Throwable tr) {
        if (enabled)
            Log.e(getCallerInfo(), message, tr);
    }
    public static void errorBlock(String message) {
        if (enabled) {
            String tag = getCallerInfo();
            String[] lines = formatAndSplit(message);
            Log.e(tag, xh.OooO00o(""));
            for(String line: lines) {
                Log.e(tag, xh.OooO00o("") + line);
            }
            Log.e(tag, xh.OooO00o(""));
        }
    }

    private static boolean enabled = false;

    /**
     * Pretty-prints JSON objects and arrays, then splits the text into lines.
     */
    private static String[] formatAndSplit(String message) {
        try {
            if (message.startsWith(xh.OooO00o(""))) {
                JSONObject obj = new JSONObject(message);
                message = obj.toString(4);
            } else if (message.startsWith(xh.OooO00o(""))) {
                JSONArray arr = new JSONArray(message);
                message = arr.toString(4);
            }
        } catch (JSONException ignored) {
        }

        String newline = System.getProperty(xh.OooO00o(""));
        if (newline == null) newline = "\n";

        return message.split(newline);
    }

    public static void info(String msg) {
        if (enabled)
            Log.i(getCallerInfo(), msg);
    }
    public static void info(String tag, String message) {
        if (enabled)
            Log.i(tag, message);
    }
    public static void info(String msg, Throwable tr) {
        if (enabled)
            Log.i(getCallerInfo(), msg, tr);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void infoBlock(String message) {
        if (enabled) {
            String tag = getCallerInfo();
            String[] lines = formatAndSplit(message);
            Log.i(tag, xh.OooO00o(""));
            for(String line: lines) {
                Log.i(tag, xh.OooO00o("") + line);
            }
            Log.i(tag, xh.OooO00o(""));
        }
    }

    public static void setEnabled(boolean val) {
        enabled = val;
    }

    public static void verbose(String message) {
        if (enabled) Log.v(getCallerInfo(), message);
    }

    public static void verboseBlock(String message) {
        if (enabled) {
            String tag = getCallerInfo();
            String[] lines = formatAndSplit(message);
            Log.v(tag, xh.OooO00o(""));
            for(String line: lines) {
                Log.v(tag, xh.OooO00o("") + line);
            }
            Log.v(tag, xh.OooO00o(""));
        }
    }

    public static void verboseThrowable(String message, Throwable tr) {
        if (enabled) Log.v(getCallerInfo(), message, tr);
    }

    public static void warn(String message) {
        if (enabled) Log.w(getCallerInfo(), message);
    }

    public static void wtfBlock(String message) {
        if (enabled) {
            String tag = getCallerInfo();
            String[] lines = formatAndSplit(message);
            Log.wtf(tag, xh.OooO00o(""));
            for(String line: lines) {
                Log.wtf(tag, xh.OooO00o("") + line);
            }
            Log.wtf(tag, xh.OooO00o(""));
        }
    }

    public static void warnBlock(String message) {
        if (enabled) {
            String tag = getCallerInfo();
            String[] lines = formatAndSplit(message);
            Log.w(tag, xh.OooO00o(""));
            for(String line: lines) {
                Log.w(tag, xh.OooO00o("") + line);
            }
            Log.w(tag, xh.OooO00o(""));
        }
    }

    public static void warn(String message, Throwable tr) {
        if (enabled) Log.w(getCallerInfo(), message, tr);
    }

    public static void wtf(String message) {
        if (enabled) Log.wtf(getCallerInfo(), message);
    }

    public static void wtf(String message, Throwable tr) {
        if (enabled) Log.wtf(getCallerInfo(), message, tr);
    }

    public static String logTag = "";

    /**
     * Builds a log tag from the stack frame of the code that called the logging method.
     */
    private static String getCallerInfo() {
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[4];
        String str;

        String className = stackTraceElement.getClassName();
        String subName = className.substring(className.lastIndexOf(xh.OooO00o("")) + 1);

        str = String.format(xh.OooO00o(""), subName,
                stackTraceElement.getMethodName(), stackTraceElement.getLineNumber());

        if (!TextUtils.isEmpty(logTag)) {
            str = logTag + xh.OooO00o("") + str;
        }

        return str;
    }
}

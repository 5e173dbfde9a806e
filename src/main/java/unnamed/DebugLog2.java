/*
 * Static Android logging helpers gated by one shared flag, which is off by default, so every
 * logging method does nothing until setEnabled(true) is called. Most methods build their tag from
 * the caller's stack frame through getCallerInfo, with the public logTag added in front when it is
 * set. The overloads that take an explicit tag pass it straight to Log. The Block variants send
 * the message through formatAndSplit, which pretty-prints JSON text and splits it into lines, then
 * write each line between a header line and a footer line at their own priority.
 */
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

    /**
     * The tag is captured once, before the loop, so every line shares it. getCallerInfo is called
     * directly from this public method, so the stack depth matches the single-line methods. Each
     * line gets the same decoded prefix and is framed by decoded header and footer lines.
     * errorBlock, infoBlock, verboseBlock, warnBlock and wtfBlock repeat this pattern at their own
     * priority.
     */
    public static void debugBlock(String message) {
        if (enabled) {
            String tag = getCallerInfo();
            String[] lines = formatAndSplit(message);
            Log.d(tag, StringDecoder.decode(""));
            for(String line: lines) {
                Log.d(tag, StringDecoder.decode("") + line);
            }
            Log.d(tag, StringDecoder.decode(""));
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
            Log.e(tag, StringDecoder.decode(""));
            for(String line: lines) {
                Log.e(tag, StringDecoder.decode("") + line);
            }
            Log.e(tag, StringDecoder.decode(""));
        }
    }

    /**
     * Static and shared by every logging method. While it is false, nothing is logged and
     * getCallerInfo never walks the stack.
     */
    private static boolean enabled = false;

    /**
     * Pretty-prints JSON objects and arrays, then splits the text into lines.
     */
    private static String[] formatAndSplit(String message) {
        try {
            // A message starting with the first decoded prefix is parsed as a JSON object, and one
            // starting with the second as an array. toString(4) re-indents it with four spaces per
            // level. Malformed JSON throws JSONException, which is swallowed, so the raw text is
            // split instead. A null message throws NullPointerException here, because only
            // JSONException is caught.
            if (message.startsWith(StringDecoder.decode(""))) {
                JSONObject obj = new JSONObject(message);
                message = obj.toString(4);
            } else if (message.startsWith(StringDecoder.decode(""))) {
                JSONArray arr = new JSONArray(message);
                message = arr.toString(4);
            }
        } catch (JSONException ignored) {
        }

        // The separator is read from the system property named by the decoded key and falls back
        // to \n when that property is unset. split treats the separator as a regex and drops
        // trailing empty strings, but an empty message still yields one empty line.
        String newline = System.getProperty(StringDecoder.decode(""));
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
            Log.i(tag, StringDecoder.decode(""));
            for(String line: lines) {
                Log.i(tag, StringDecoder.decode("") + line);
            }
            Log.i(tag, StringDecoder.decode(""));
        }
    }

    /**
     * Not gated by the flag itself. Because the field is static, this switches logging on or off
     * for every caller at once.
     */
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
            Log.v(tag, StringDecoder.decode(""));
            for(String line: lines) {
                Log.v(tag, StringDecoder.decode("") + line);
            }
            Log.v(tag, StringDecoder.decode(""));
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
            Log.wtf(tag, StringDecoder.decode(""));
            for(String line: lines) {
                Log.wtf(tag, StringDecoder.decode("") + line);
            }
            Log.wtf(tag, StringDecoder.decode(""));
        }
    }

    public static void warnBlock(String message) {
        if (enabled) {
            String tag = getCallerInfo();
            String[] lines = formatAndSplit(message);
            Log.w(tag, StringDecoder.decode(""));
            for(String line: lines) {
                Log.w(tag, StringDecoder.decode("") + line);
            }
            Log.w(tag, StringDecoder.decode(""));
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

    /**
     * Prefixed to derived tags by getCallerInfo only when it is non-empty; TextUtils.isEmpty
     * treats null as empty. The overloads that take an explicit tag ignore it.
     */
    public static String logTag = "";

    /**
     * Builds a log tag from the stack frame of the code that called the logging method.
     */
    private static String getCallerInfo() {
        // Index 4 selects the frame just above the public logging method that called this one. If
        // another helper is placed between them, the tag will name the wrong class and method.
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[4];
        String str;

        String className = stackTraceElement.getClassName();
        // lastIndexOf returns -1 when the decoded separator is absent, so adding 1 gives 0 and the
        // whole class name is kept. If the separator is found at index 7 of a 17-character name,
        // the last 9 characters remain.
        String subName = className.substring(className.lastIndexOf(StringDecoder.decode("")) + 1);

        // The trimmed class name, the method name and the line number are filled into the decoded
        // format pattern. getLineNumber returns a negative value when the frame carries no line
        // information.
        str = String.format(StringDecoder.decode(""), subName,
                stackTraceElement.getMethodName(), stackTraceElement.getLineNumber());

        if (!TextUtils.isEmpty(logTag)) {
            // logTag and the derived tag are joined with a decoded separator string.
            str = logTag + StringDecoder.decode("") + str;
        }

        return str;
    }
}

/*
 * Static helpers for WebView: configuring a DWebView and registering it, posting a JSON envelope,
 * building a JavaScript call string, running JavaScript, sending URLs to outside apps and tearing
 * views down. Views set up through setupWebView are held in a shared list of weak references that
 * is created lazily and guarded by the WebViewUtils.class monitor. registerWebView adds to that
 * list and setImageBlocking walks it, and both prune cleared references, so the list never keeps a
 * view alive.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.lorvaria.cleaner.module.web.BaseWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewUtils {

    /**
     * Weak references let registered views be garbage collected; every access happens under the
     * WebViewUtils.class lock.
     */
    private static ArrayList<WeakReference<DWebView>> webViews;

    /**
     * Wraps data in an envelope with two numeric fields set to 0 and sends its JSON text as the
     * POST body to url.
     */
    public static void postJson(WebView webView, String url, JSONObject data) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), 0);
            json.put(StringDecoder.decode(""), 0);
            json.put(StringDecoder.decode(""), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String jsonStr = json.toString();
        try {
            // If the named charset is unsupported, the catch block posts the platform default
            // encoding instead, so a body is always sent.
            byte[] array = jsonStr.getBytes(StringDecoder.decode(""));
            webView.postUrl(url, array);
            // The analytics hook is called after every postUrl, on both the normal and the
            // fallback path.
            SensorsDataAutoTrackHelper.postUrl2(webView, url, array);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            byte[] array = jsonStr.getBytes();
            webView.postUrl(url, array);
            SensorsDataAutoTrackHelper.postUrl2(webView, url, array);
        }
    }

    /**
     * Inserts the non-null args into format just after the first character of the first match of a
     * fixed marker; strings get a fixed prefix and suffix, other objects use toString, with a
     * separator between items. Example: args (null, "a", 3) skip the null, so the separator goes
     * only between the wrapped "a" and 3, since index counts appended items only.
     */
    public static String formatArgs(String format, Object... args) {
        // A null or blank format, null args, or a format without the marker is returned unchanged.
        if (format == null || TextUtils.isEmpty(format.trim())) {
            return format;
        }
        if (args == null) {
            return format;
        }
        int start = format.indexOf(StringDecoder.decode(""));
        if (start == -1) {
            return format;
        }
        StringBuffer sb = new StringBuffer();
        sb.append(format.substring(0, start + 1));
        int index = 0;
        for (Object arg : args) {
            if (arg == null) {
                continue;
            }
            String content = arg instanceof String ? StringDecoder.decode("") + arg + StringDecoder.decode("") : arg.toString();
            if (index == 0) {
                sb.append(content);
            } else {
                sb.append(StringDecoder.decode(""));
                sb.append(content);
            }
            index++;
        }
        sb.append(format.substring(start + 1, format.length()));
        return sb.toString();
    }

    public static void registerWebView(DWebView webView) {
        if (webView == null) {
            return;
        }
        synchronized (WebViewUtils.class) {
            if (webViews == null) {
                webViews = new ArrayList<>();
            }
            // Cleared entries are collected and removed after the loop, because removing while
            // iterating would throw ConcurrentModificationException.
            ArrayList<WeakReference<DWebView>> rmWebViews = new ArrayList<>();
            for (WeakReference<DWebView> tmp : webViews) {
                if (tmp == null) {
                    rmWebViews.add(tmp);
                    continue;
                }
                DWebView tmpWebView = tmp.get();
                if (tmpWebView == null) {
                    rmWebViews.add(tmp);
                    continue;
                }
                // Identity check: a view already present makes the method return before pruning or
                // adding, so nothing is listed twice.
                if (tmpWebView == webView) {
                    return;
                }
            }
            webViews.removeAll(rmWebViews);
            webViews.add(new WeakReference<>(webView));
        }
    }

    public static void clearWebStorage() {
        WebStorage.getInstance().deleteAllData();
    }

    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            // The view is detached from its parent and its children removed before destroy is
            // called.
            if (Build.VERSION.SDK_INT >= 15) {
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    private static boolean isSpecialUrl(String url) {
        // null counts as special, as do URLs with any of four fixed prefixes.
        if (url == null) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(""))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(""))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(""))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(""))) {
            return true;
        }
        return false;
    }

    /**
     * Null, empty or blank scripts are skipped, and exceptions thrown by loadJs are printed, not
     * passed on.
     */
    public static void callJs(BaseWebView webView, String jsstr) {
        try {
            if (webView == null) {
                return;
            }
            if (jsstr == null) {
                return;
            }
            if (TextUtils.isEmpty(jsstr.trim())) {
                return;
            }
            webView.loadJs(jsstr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean openExternalUrl(Context context, String url) {
        // Two prefixes return false; every other URL returns true, whether it was special and
        // ignored or handed to startActivity, and even when that call throws.
        if (url.startsWith(StringDecoder.decode(""))) {
            return false;
        }
        if (url.startsWith(StringDecoder.decode(""))) {
            return false;
        }
        if (isSpecialUrl(url)) {
            return true;
        }
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(StringDecoder.decode(""), uri);
            context.startActivity(intent);
        } catch (Exception e) {

        }
        return true;
    }

    /**
     * Returns true when url contains either of two fixed substrings; null gives false.
     */
    public static boolean hasMarker(String url) {
        if (url == null) {
            return false;
        }
        if (url.contains(StringDecoder.decode("")) ||
            url.contains(StringDecoder.decode(""))) {
            return true;
        }
        return false;
    }

    public static void removeJsInterfaces(WebView webView) {
        if (webView == null) {
            return;
        }
        // These three interfaces are removed only on SDK versions below 17.
        if (Build.VERSION.SDK_INT < 17) {
            webView.removeJavascriptInterface(StringDecoder.decode(""));
            webView.removeJavascriptInterface(StringDecoder.decode(""));
            webView.removeJavascriptInterface(StringDecoder.decode(""));
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setupWebView(Context context, DWebView webView, boolean debugEnabled) {
        if (webView == null) {
            return;
        }
        // Debugging of web contents is toggled for every WebView in the app, not only this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(debugEnabled);
        }

        WebChromeClient webChromeClient = new WebChromeClient();

        webView.setWebChromeClient(webChromeClient);

        WebSettings settings = webView.getSettings();
        // Returning here skips registration, so a view without settings is never reached by
        // setImageBlocking.
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setAppCacheEnabled(true);

        settings.setDomStorageEnabled(true);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Zoom stays off; the built-in controls are enabled but their on-screen buttons are
        // hidden.
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        settings.setAllowFileAccess(true);

        settings.setLoadsImagesAutomatically(true);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setSupportMultipleWindows(false);

        settings.setDatabaseEnabled(true);
        // getDir creates the private directory if needed, and its path becomes the database
        // location.
        String dir = context.getDir(StringDecoder.decode(""), Context.MODE_PRIVATE).getPath();
        settings.setDatabasePath(dir);

        settings.setGeolocationEnabled(true);

        // Registering here lets setImageBlocking later reach this view.
        registerWebView(webView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        removeJsInterfaces(webView);

        StatisticsReporter2.attachWebView(webView);
        // The user agent string is handed to DeviceInfoUtils.setCachedOaid once the view is
        // configured.
        String ua = settings.getUserAgentString();
        DeviceInfoUtils.setCachedOaid(ua);
    }

    /**
     * Applies the flag to every live registered view and prunes cleared entries; it does nothing
     * if none were registered, and views set up later are not given the flag.
     */
    public static void setImageBlocking(boolean blocking) {
        synchronized (WebViewUtils.class) {
            if (webViews == null) {
                return;
            }
            ArrayList<WeakReference<DWebView>> rmWebViews = new ArrayList<>();
            for (WeakReference<DWebView> tmp : webViews) {
                if (tmp == null) {
                    rmWebViews.add(tmp);
                    continue;
                }
                DWebView webView = tmp.get();
                if (webView == null) {
                    rmWebViews.add(tmp);
                    continue;
                }
                WebSettings settings = webView.getSettings();
                if (settings != null) {
                    settings.setBlockNetworkImage(blocking);
                }
            }
            webViews.removeAll(rmWebViews);
        }
    }
}

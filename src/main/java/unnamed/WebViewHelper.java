/*
 * Static WebView utilities. They splice values into URLs after a decoded marker, configure and
 * destroy WebViews, and check page content through JavaScript. They also decide which URLs go to
 * external apps, post JSON bodies, and post status events on the default EventBus. initWebView
 * registers each configured view in a shared list of weak references guarded by the class lock,
 * and setBlockNetworkImage later walks that list. Both walks prune entries whose views have been
 * collected, so the list keeps no view alive.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewHelper {

    /**
     * Created lazily on first registration and touched only under
     * synchronized(WebViewHelper.class); while it is still null, setBlockNetworkImage has nothing
     * to do.
     */
    private static ArrayList<WeakReference<WebView>> webViews;

    /**
     * 插入数据
     */
    public static String insertValue(String url, Object values) {

        // A null or blank URL, or null values, returns the URL unchanged.
        if (url == null || TextUtils.isEmpty(url.trim()) || values == null) {
            return url;
        }

        int index = url.indexOf(StringDecoder.decode(""));
        if (index == -1) {
            return url;
        }

        // String values are wrapped in decoded delimiters; any other object is inserted through
        // its toString.
        if (values instanceof String) {
            values = StringDecoder.decode("") + values + StringDecoder.decode("");
        }

        // The value goes right after the first character of the marker: with the marker at index
        // 5, the result is characters 0 to 5, then the value, then the rest from index 6.
        return url.substring(0, index + 1) + values + url.substring(index + 1, url.length());
    }

    /**
     * 插入数据
     */
    public static String insertValues(String url, Object... values) {

        if (url == null || TextUtils.isEmpty(url.trim()) || values == null) {
            return url;
        }

        int index = url.indexOf(StringDecoder.decode(""));
        if (index == -1) {
            return url;
        }

        // key counts the values appended so far, so the separator goes between values and never
        // before the first.
        int key = 0;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(url.substring(0, index + 1));

        for (Object v : values) {
            // Null entries are skipped without advancing key, so they leave no empty slot and no
            // extra separator.
            if (v == null) {
                continue;
            }

            if (v instanceof String) {
                v = StringDecoder.decode("") + v + StringDecoder.decode("");
            }

            if (key == 0) {
                stringBuffer.append(v);
            } else {
                stringBuffer.append(StringDecoder.decode(""));
                stringBuffer.append(v);
            }
            key++;
        }
        // Example: non-string values 1, null, 3 produce 1, the separator, then 3, all inserted
        // after the marker's first character.
        return stringBuffer.append(url.substring(index + 1, url.length())).toString();
    }

    public static void registerWebView(WebView webView) {
        if (webView == null) {
            return;
        }

        // Lazy creation, pruning and adding all happen under the class lock, so they cannot
        // interleave with setBlockNetworkImage.
        synchronized (WebViewHelper.class) {

            if (webViews == null) {
                webViews = new ArrayList<>();
            }

            ArrayList<WeakReference<WebView>> clearList = new ArrayList<>();

            // Stale entries are gathered in clearList and removed after the loop, because removing
            // inside a for-each would throw ConcurrentModificationException.
            for (WeakReference<WebView> wv : webViews) {

                // 该容器中不应该存在空对象
                if (wv == null) {
                    clearList.add(wv);
                    continue;
                }

                // 检测WebView的弱引用是否已失效
                if (wv.get() == null) {
                    // 所引用webView已被清理
                    clearList.add(wv);
                    continue;
                }

                // 检测是否在重复注册
                if (wv.get() == webView) {
                    // When the view is already registered, the method returns early, which also
                    // skips pruning the stale entries found so far.
                    return;
                }
            }

            // 清理无效的WebView的弱引用
            webViews.removeAll(clearList);
            // 注册webView
            webViews.add(new WeakReference<>(webView));
        }
    }

    /**
     * 判断页面中是否有当前节点
     */
    public static void evaluateJavascriptBoolean(
            WebView webView, String selector,
            final ValueCallback<Boolean> resultCallback) {

        // An empty selector answers false without running any script, but only when a callback
        // exists.
        if (TextUtils.isEmpty(selector) && resultCallback != null) {
            resultCallback.onReceiveValue(false);
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            try {
                // Two decoded patterns are stripped from the selector before it goes into the
                // script template, which receives it twice.
                String selector_ = selector
                        .replaceAll(StringDecoder.decode(""), "")
                        .replaceAll(StringDecoder.decode(""), "");

                // The callback fires asynchronously and gets true only when the script result
                // equals the decoded expected string.
                webView.evaluateJavascript(
                        String.format(
                                StringDecoder.decode(""),
                                selector_, selector_),
                        result -> {
                            if (resultCallback != null) {
                                resultCallback.onReceiveValue(
                                        TextUtils.equals(StringDecoder.decode(""), result));
                            }
                        }
                );
            } catch (Exception e) {
                // A check that cannot run, whether it throws here or the device is below KitKat,
                // reports true, the same as a match.
                if (resultCallback != null) {
                    resultCallback.onReceiveValue(true);
                }
            }
        } else {
            if (resultCallback != null) {
                resultCallback.onReceiveValue(true);
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void initWebView(Context context, WebView webView, boolean allowDebug) {

        // A null context or view leaves everything untouched, and the view is not registered.
        if (webView == null || context == null) {
            return;
        }

        // The application context is used so that the database directory lookup below keeps no
        // reference to an Activity.
        final Context applicationContext = context.getApplicationContext();

        // 是否允许调试WebView内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This flag is process-wide, so it applies to every WebView in the app, not just this
            // one.
            WebView.setWebContentsDebuggingEnabled(allowDebug);
        }

        WebChromeClient webChromeClient = new WebChromeClient();

        webView.setWebChromeClient(webChromeClient);

        WebSettings webSettings = webView.getSettings();

        // Without settings the method returns before registration, so setBlockNetworkImage will
        // never reach this view.
        if (webSettings == null) {
            return;
        }

        // 支持js
        webSettings.setJavaScriptEnabled(true);
        // 允许打开新的窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 开启应用缓存
        webSettings.setAppCacheEnabled(true);
        // 支持本地存储
        webSettings.setDomStorageEnabled(true);
        // 支持viewport
        webSettings.setUseWideViewPort(true);
        // 页面缩放至屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        // 设置WebView是否支持变焦
        webSettings.setSupportZoom(true);
        // 是否显示放大缩小按钮
        webSettings.setBuiltInZoomControls(true);
        // 是否开启手动屏蔽放大缩小按钮
        webSettings.setDisplayZoomControls(false);
        // 支持文件操作
        webSettings.setAllowFileAccess(true);
        // 打开载入图片的支持
        webSettings.setLoadsImagesAutomatically(true);
        // 默认缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 不支持多窗口
        webSettings.setSupportMultipleWindows(false);
        // 设置是否开启数据库存储API 权限
        webSettings.setDatabaseEnabled(true);
        // getDir creates the directory in app-private storage if it does not exist yet; its name
        // is decoded.
        String databasePath = applicationContext.getDir(
                StringDecoder.decode(""), Context.MODE_PRIVATE).getPath();
        // 设置数据库缓存路径
        webSettings.setDatabasePath(databasePath);
        //开启地址定位
        webSettings.setGeolocationEnabled(true);
        // 文字不缩放
        webSettings.setTextZoom(100);
        // 不允许file协议下的js访问任意来源
        webSettings.setAllowUniversalAccessFromFileURLs(false);


        // Registering here is what lets later setBlockNetworkImage calls reach this view.
        registerWebView(webView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 不允许混合内容
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Runs last and changes anything only below API 17.
        removeJsInterfaces(webView);
    }

    /**
     * Null or blank scripts are skipped; any exception from the DWebView call is printed, not
     * thrown.
     */
    public static void callJs(DWebView webView, String jsString) {
        try {
            if (webView != null && jsString != null && !TextUtils.isEmpty(jsString.trim())) {
                webView.OooOOo0(jsString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false only for the two decoded prefixes, leaving those URLs to the WebView; every
     * other URL returns true.
     */
    public static boolean openExternalUrl(Context context, String url) {

        if (url.startsWith(StringDecoder.decode(""))
                || url.startsWith(StringDecoder.decode(""))) {
            // 以这两种前缀开头的链接不拦截
            return false;
        }

        // Special prefixes are consumed without opening anything.
        if (isSpecialUrl(url)) {
            return true;
        }

        // 外部应用拦截跳转
        try {
            // Launch failures, such as no app for the URI, are swallowed, and true is still
            // returned.
            context.startActivity(
                    new Intent(StringDecoder.decode(""), Uri.parse(url)));
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * 销毁WebView
     */
    public static void destroyWebView(WebView webView) {
        // A null view is ignored. Otherwise the view is detached from its parent before destroy,
        // and it must not be used afterwards.
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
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
        // A null URL counts as special, so openExternalUrl consumes it without launching anything.
        if (url == null) {
            return true;
        }
        // 以这些前缀开头的链接不交给外部应用打开
        return url.startsWith(StringDecoder.decode(""))
                || url.startsWith(StringDecoder.decode(""))
                || url.startsWith(StringDecoder.decode(""))
                || url.startsWith(StringDecoder.decode(""));
    }

    /**
     * post请求
     */
    public static void postJson(WebView webView, String url, JSONObject data) {

        // data goes in one field next to two fields set to 0; if a put fails, the error is printed
        // and the partial JSON is still posted.
        JSONObject json = new JSONObject();

        try {
            json.put(StringDecoder.decode(""), 0);
            json.put(StringDecoder.decode(""), 0);
            json.put(StringDecoder.decode(""), data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getBytes uses the platform default charset, which is UTF-8 on Android.
        byte[] postData = json.toString().getBytes();

        // The POST goes through the view first, then the same URL and body are passed to
        // SensorsDataAutoTrackHelper.postUrl2.
        webView.postUrl(url, postData);

        SensorsDataAutoTrackHelper.postUrl2(webView,  url,  postData);
    }

    public static void removeJsInterfaces(WebView web) {
        if (web == null) {
            return;
        }
        // The three decoded interface names are removed only on API levels below 17; newer levels
        // skip this step entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            web.removeJavascriptInterface(StringDecoder.decode(""));
            web.removeJavascriptInterface(StringDecoder.decode(""));
            web.removeJavascriptInterface(StringDecoder.decode(""));
        }
    }

    /**
     * 发送事件
     *
     * @param code 状态码
     * @param msg  事件信息
     */
    public static void postEvent(int code, String msg) {
        // A null message posts nothing, even when a code is given.
        if (msg == null) {
            return;
        }

        DefaultStatus event = new DefaultStatus(code, msg);

        // Delivered to subscribers registered on the default EventBus instance.
        EventBus.getDefault().post(event);
    }
    

    /**
     * 设置已注册的WebView是否禁止加载网络图片
     *
     * @param isBlockNetwork true为禁止加载网络图片
     */
    public static void setBlockNetworkImage(boolean isBlockNetwork) {

        // Uses the same locked walk as registerWebView: the flag goes to every live registered
        // view, and collected entries are pruned afterwards.
        synchronized (WebViewHelper.class) {

            if (webViews == null) {
                return;
            }

            ArrayList<WeakReference<WebView>> clearList = new ArrayList<>();

            for (WeakReference<WebView> wv : webViews) {
                // 该容器中不应该存在空对象
                if (wv == null) {
                    clearList.add(wv);
                    continue;
                }

                WebView webView = wv.get();

                // 检测WebView的弱引用是否已失效
                if (webView == null) {
                    // 所引用webView已被清理
                    clearList.add(wv);
                    continue;
                }

                WebSettings settings = webView.getSettings();

                // A view without settings stays in the list but is left unchanged.
                if (settings != null) {
                    settings.setBlockNetworkImage(isBlockNetwork);
                }
            }

            // 清理无效的WebView的弱引用
            webViews.removeAll(clearList);
        }

    }
    
}

/**
 * Stand-in for DSBridge's DWebView (wendu.dsbridge, not served by any registry): a WebView whose page calls
 * {@code _dsbridge.call("namespace.method", "{data:..., _dscbstub:...}")}; the call goes to the public
 * {@code @JavascriptInterface} method (JSONObject[, DataSource]) of the object added under that namespace, and a
 * DataSource reply is handed back to the page's callback.
 */
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.DataSource;

public class DWebView extends WebView {
    private static final String BRIDGE_NAME = "_dsbridge";
    private final Map<String, Object> javaScriptNamespaceInterfaces = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return dispatch(methodName, argStr);
            }
        }, BRIDGE_NAME);
    }

    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
        }
    }

    public void removeJavascriptObject(String namespace) {
        javaScriptNamespaceInterfaces.remove(namespace == null ? "" : namespace);
    }

    /** Runs a script in the page, on the main thread. */
    public void OooOOo0(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }

    private String dispatch(String methodName, String argStr) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", -1);
            int dot = methodName == null ? -1 : methodName.lastIndexOf('.');
            String namespace = dot < 0 ? "" : methodName.substring(0, dot);
            String name = dot < 0 ? methodName : methodName.substring(dot + 1);
            Object target = javaScriptNamespaceInterfaces.get(namespace);
            if (target == null || name == null) {
                return result.toString();
            }
            JSONObject args = argStr == null ? new JSONObject() : new JSONObject(argStr);
            Object data = args.opt("data");
            JSONObject param = data instanceof JSONObject ? (JSONObject) data : new JSONObject();
            final String callback = args.optString("_dscbstub", null);
            Method method = find(target.getClass(), name, true);
            Object ret;
            if (method != null) {
                ret = method.invoke(target, param, new DataSource() {
                    @Override
                    public void reply(String value) {
                        complete(callback, value, true);
                    }

                    @Override
                    public void replyProgress(String value) {
                        complete(callback, value, false);
                    }
                });
            } else if ((method = find(target.getClass(), name, false)) != null) {
                ret = method.invoke(target, param);
            } else {
                return result.toString();
            }
            result.put("code", 0);
            if (ret != null) {
                result.put("data", ret);
            }
        } catch (JSONException | ReflectiveOperationException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    private static Method find(Class<?> type, String name, boolean withCallback) {
        try {
            Method method = withCallback ? type.getMethod(name, JSONObject.class, DataSource.class)
                    : type.getMethod(name, JSONObject.class);
            return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private void complete(String callback, String value, boolean done) {
        if (callback == null || callback.isEmpty()) {
            return;
        }
        String script = callback + "(" + JSONObject.quote(value == null ? "" : value) + ");";
        if (done) {
            script += "delete window." + callback + ";";
        }
        OooOOo0(script);
    }
}

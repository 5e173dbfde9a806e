package unnamed;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/** Base of a bridge between a page and native code: holds the page's WebView weakly and answers it. */
public abstract class BaseWebBridge {
    protected Context mContext;
    protected WeakReference<WebView> webViewReference;
    protected WebConfig config;

    public BaseWebBridge(Context context, WebView webView, WebConfig config) {
        this.mContext = context;
        this.webViewReference = new WeakReference<>(webView);
        this.config = config;
    }

    /** Sends values to the page. */
    public abstract void respond(Object... args);

    /** A status reported by native work goes to the page. */
    public void onStatus(String... args) {
        respond((Object[]) args);
    }

    public void destroy() {
        webViewReference.clear();
        mContext = null;
    }
}

package com.obraren.sceneadsdk.adcore.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.webkit.WebSettings;

import com.obraren.sceneadsdk.support.functions.FunctionEntrance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

import unnamed.WebViewHelper;

/** J25: the SDK's web screen hosts the JS bridge; a page's call reaches BaseWebInterface and gets its answer back. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    /** The web screen as the SDK's agreement page opens it. */
    static CommonWebViewActivity openWebScreen() {
        Application app = RuntimeEnvironment.getApplication();
        FunctionEntrance.launchAgreementPage(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        CommonWebViewActivity screen = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** What a page does: _dsbridge.call("method", {data, _dscbstub}); returns the call's own result. */
    static String pageCalls(android.webkit.WebView webView, String method, String data) throws Exception {
        return pageCalls(webView, method, data, "cb");
    }

    /** The same with the page's own name for the callback. */
    static String pageCalls(android.webkit.WebView webView, String method, String data, String callback) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        String ret = (String) call.invoke(bridge, method, "{\"data\":" + data + ",\"_dscbstub\":\"" + callback + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
        return ret;
    }

    @Test
    public void pageCallsReachTheBridgeAndGetItsReplies() throws Exception {
        CommonWebViewActivity screen = openWebScreen();

        // info query: the app version comes back through the page's callback
        pageCalls(screen.webView, "currentAppVersion", "{}");
        assertEquals("cb(\"{\\\"\\\":\\\"1.0.0\\\"}\");delete window.cb;", shadowOf(screen.webView).getLastEvaluatedJavascript());

        // phone-speed task: nothing stored, so the task is not finished
        pageCalls(screen.webView, "hasFinishTask", "{}");
        assertEquals("cb(\"{\\\"\\\":false}\");delete window.cb;", shadowOf(screen.webView).getLastEvaluatedJavascript());

        // a method that returns its answer directly
        assertEquals("{\"code\":0,\"data\":false}", pageCalls(screen.webView, "isHideAllAd", "{}"));

        // in-page ad: the networks have no fill, so the page hears "failed" (2)
        pageCalls(screen.webView, "loadAdSdk", "{\"\":\"1\"}");
        awaitScript(screen.webView, "cb(\"{\\\"\\\":2}\");delete window.cb;");
        // the same ad asked for again: this call's own callback hears the answer
        pageCalls(screen.webView, "loadAdSdk", "{\"\":\"1\"}", "cb2");
        awaitScript(screen.webView, "cb2(\"{\\\"\\\":2}\");delete window.cb2;");

        // container control: the page switches pull-to-refresh on, then closes the screen
        pageCalls(screen.webView, "enablePullToRefresh", "{\"\":true}");
        assertTrue(screen.isPullToRefreshEnabled());
        pageCalls(screen.webView, "close", "{}");
        assertTrue(screen.isFinishing());
    }

    private static void awaitScript(android.webkit.WebView webView, String script) throws InterruptedException {
        for (int i = 0; i < 100 && !script.equals(shadowOf(webView).getLastEvaluatedJavascript()); i++) {
            Thread.sleep(100);
            SystemClock.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(script, shadowOf(webView).getLastEvaluatedJavascript());
    }

    /** A page loaded from a file reaches no other origin, and a secure page loads no plain-http content. */
    @Test
    public void webViewSettingsKeepFilePagesAndSecurePagesApart() {
        android.webkit.WebView webView = new android.webkit.WebView(RuntimeEnvironment.getApplication());
        WebViewHelper.initWebView(webView.getContext(), webView, false);
        assertFalse(webView.getSettings().getAllowUniversalAccessFromFileURLs());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
    }

    /** A page's late call after the screen is destroyed (the bridge has dropped its ads) is answered, not thrown. */
    @Test
    public void showAdAfterScreenDestroyedIsAnswered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FunctionEntrance.launchAgreementPage(app);
        ActivityController<CommonWebViewActivity> controller =
                Robolectric.buildActivity(CommonWebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        android.webkit.WebView webView = controller.get().webView;
        controller.pause().stop().destroy();
        assertEquals("{\"code\":0}", pageCalls(webView, "showAd", "{\"\":\"1\"}"));
    }
}

package com.lorvaria.cleaner.module.mine.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lorvaria.cleaner.LocalServer;
import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;
import com.obraren.sceneadsdk.support.functions.FunctionEntrance;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import okhttp3.mockwebserver.MockWebServer;
import unnamed.AppConfigHolder;
import unnamed.ServiceRouter;

/**
 * J26: a page's sign-in goes through the account service to the account server (one on this machine, named by the app's
 * host setting); the server's user becomes the signed-in one and the page hears status 1.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private MockWebServer server;

    @After
    public void stopServer() throws Exception {
        if (server != null) server.shutdown();
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void pageLoginSignsInWithTheServersUser() throws Exception {
        // the success flag's key is hidden and reads ""; the envelope's data field has its own name
        server = LocalServer.answering("{\"\":true,\"data\":{\"accessToken\":\"token-1\"}}");
        AppConfigHolder.getInstance().getAppConfig().setHost(server.url("/").toString());

        Application app = RuntimeEnvironment.getApplication();
        FunctionEntrance.launchAgreementPage(app);
        CommonWebViewActivity screen = Robolectric.buildActivity(CommonWebViewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        WebView webView = findWebView(screen.getWindow().getDecorView());
        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, "login", "{\"data\":{},\"_dscbstub\":\"cb\"}");
        for (int i = 0; i < 100 && shadowOf(webView).getLastEvaluatedJavascript() == null; i++) {
            Thread.sleep(100);
            SystemClock.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // the token and the status share the hidden key: the status 1 is what stays
        assertEquals("cb(\"{\\\"\\\":1}\");delete window.cb;", shadowOf(webView).getLastEvaluatedJavascript());
        assertEquals("token-1", ServiceRouter.getInstance().getAccountService().getAccountKey());
    }
}

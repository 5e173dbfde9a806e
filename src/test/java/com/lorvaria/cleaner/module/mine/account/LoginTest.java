package com.lorvaria.cleaner.module.mine.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lorvaria.cleaner.R;
import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;
import com.obraren.sceneadsdk.support.functions.FunctionEntrance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/** J26: sign-in from a page is refused by the account service and the page hears status 0; the login screen opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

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
    public void pageLoginRefusedAnswersStatusZero() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FunctionEntrance.launchAgreementPage(app);
        CommonWebViewActivity screen = Robolectric.buildActivity(CommonWebViewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        WebView webView = findWebView(screen.getWindow().getDecorView());

        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, "login", "{\"data\":{},\"_dscbstub\":\"cb\"}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("cb(\"{\\\"\\\":0}\");delete window.cb;", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void loginScreenOpensWithItsFragmentContainer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(login.findViewById(R.id.fragment_container));
    }
}

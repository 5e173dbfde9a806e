package com.lorvaria.cleaner.module.home.resultpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J15: each result page opens with its type and tip, and the back key closes it when the back ad does not show. */
@RunWith(RobolectricTestRunner.class)
public class ResultPagesTest {

    /**
     * The page as its start() route gives it. The route's interceptor compares hidden strings, which all read "" on this
     * host, and so holds back every route without a uri: the test hands the route's extras to the page itself.
     */
    private static Activity open(Class<? extends Activity> page, Intent extras) {
        Activity activity = Robolectric.buildActivity(page, extras.setClass(RuntimeEnvironment.getApplication(), page)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return activity;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    @Test
    public void resultPageShowsTipAndClosesOnBack() {
        Activity page = open(ResultPageActivity.class, new Intent().putExtra("KEY_RESULT_TYPE", 0).putExtra("key_tip", "4.0MB"));
        assertTrue(texts(page.getWindow().getDecorView()).toString(), texts(page.getWindow().getDecorView()).toString().contains("4.0MB"));

        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void newResultPageShowsItsTextsAndClosesOnBack() {
        Activity page = open(NewResultPageActivity.class, new Intent().putExtra("KEY_RESULT_TYPE", 1).putExtra("key_tip", "12")
                .putExtra("key_title", "Boost").putExtra("key_result_desc", "Memory freed").putExtra("key_result_content", "Phone runs faster"));
        List<String> texts = texts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Memory freed"));
        assertTrue(texts.toString(), texts.contains("Phone runs faster"));

        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}

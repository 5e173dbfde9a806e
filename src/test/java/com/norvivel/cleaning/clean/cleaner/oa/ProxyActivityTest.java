package com.norvivel.cleaning.clean.cleaner.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.lifecycle.component.IActivityLifecycle;

import com.norvivel.cleaning.clean.cleaner.oa.consensusmidst.AllysociologyActivity;
import com.norvivel.cleaning.clean.cleaner.oa.groanmedieval.AgonyanonymousActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.c.mall.ClassNameRegistry;

/** J24: a proxy activity closes at once with no delegate, and forwards its lifecycle to the one registered for its key. */
@RunWith(RobolectricTestRunner.class)
public class ProxyActivityTest {

    @Test
    public void closesWithoutDelegateAndForwardsToRegisteredOne() {
        assertTrue(Robolectric.buildActivity(AllysociologyActivity.class).setup().get().isFinishing());

        ClassNameRegistry.register("", RecordingLifecycle.class.getName()); // the activities' key is hidden: ""
        ActivityController<AgonyanonymousActivity> controller = Robolectric.buildActivity(AgonyanonymousActivity.class).setup();
        AgonyanonymousActivity activity = controller.get();
        assertFalse(activity.isFinishing());
        assertSame(activity, RecordingLifecycle.activity);
        activity.onBackPressed(); // the delegate takes the back key
        assertFalse(activity.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onBackPressed", "onPause", "onStop", "onDestroy"),
                RecordingLifecycle.calls);
    }

    public static class RecordingLifecycle implements IActivityLifecycle {
        static Activity activity;
        static final List<String> calls = new ArrayList<>();

        @Override public void setActivity(Activity a) { activity = a; }
        @Override public void onCreate(Bundle b) { calls.add("onCreate"); }
        @Override public void onRestart() { calls.add("onRestart"); }
        @Override public void onStart() { calls.add("onStart"); }
        @Override public void onResume() { calls.add("onResume"); }
        @Override public void onPause() { calls.add("onPause"); }
        @Override public void onStop() { calls.add("onStop"); }
        @Override public void onDestroy() { calls.add("onDestroy"); }
        @Override public boolean onBackPressed() { calls.add("onBackPressed"); return true; }
        @Override public void finish() { calls.add("finish"); }
        @Override public void onActivityResult(int r, int c, Intent d) { }
        @Override public void onNewIntent(Intent i) { }
        @Override public void onSaveInstanceState(Bundle b) { }
        @Override public void onRestoreInstanceState(Bundle b) { }
        @Override public void onAttachedToWindow() { }
        @Override public void onDetachedFromWindow() { }
        @Override public void onWindowFocusChanged(boolean f) { }
        @Override public void onRequestPermissionsResult(int r, String[] p, int[] g) { }
        @Override public Resources getResources(Resources base) { return base; }
    }
}

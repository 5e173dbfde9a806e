package app.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.ListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J32: the tracker that the program's start registers reports the activity resumed last, and forgets it when destroyed. */
@RunWith(RobolectricTestRunner.class)
public class ActivityMonitorTest {

    @Test
    public void reportsTheResumedActivity() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertSame(first.get(), ActivityMonitor.currentActivity());

        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertSame(second.get(), ActivityMonitor.currentActivity());

        second.pause().stop().destroy();
        assertNull(ActivityMonitor.currentActivity());
    }

    /** An activity that the monitor's filter turns away is not taken as the current one. */
    @Test
    public void keepsTheLastAcceptedActivity() {
        ActivityMonitor.init(RuntimeEnvironment.getApplication(),
                new ActivityMonitor.Config(activity -> !(activity instanceof ListActivity)));
        Activity accepted = Robolectric.buildActivity(Activity.class).setup().get();
        Robolectric.buildActivity(ListActivity.class).setup();
        assertSame(accepted, ActivityMonitor.currentActivity());
    }
}

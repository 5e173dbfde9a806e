package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J: the excitation dialog picks its content from the bean; continue only closes the dialog, close also ends its page. */
@RunWith(RobolectricTestRunner.class)
public class RewardDialogTest {

    private static RewardDialog show(Activity activity, int usable, int style) {
        AdModuleExcitationBean bean = new AdModuleExcitationBean();
        bean.setUsableAwardCount(usable);
        bean.setBouncedStyle(style);
        RewardDialog dialog = new RewardDialog(activity);
        dialog.showExcitation(bean);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void continueKeepsThePageAndCloseEndsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        RewardDialog notDone = show(activity, 2, 0);
        assertTrue(notDone.isShowing());
        assertTrue(((TextView) notDone.findViewById(R.id.sceneadsdk_reward_message)).getText().toString().contains("2"));
        notDone.findViewById(R.id.sceneadsdk_reward_continue).performClick();
        assertFalse(notDone.isShowing());
        assertFalse(activity.isFinishing());

        RewardDialog done = show(activity, 0, 0);
        assertEquals(View.GONE, done.findViewById(R.id.sceneadsdk_reward_continue).getVisibility());
        done.findViewById(R.id.sceneadsdk_reward_close).performClick();
        assertFalse(done.isShowing());
        assertTrue(activity.isFinishing());
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.obraren.content.ContentActivity;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J23: SceneAdSdk.launch hands a launch json along the chain that the SDK's start built from the program's handlers.
 * The content handler reads plain keys; the other handlers read hidden ones ("" here) and pass the json on.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleLaunchChainTest {

    @Test
    public void contentJsonOpensTheContentPage() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(SceneAdSdk.launch(app, "{\"type\":\"content\",\"param\":\"{\\\"title\\\":\\\"News\\\",\\\"contentId\\\":\\\"7\\\"}\"}"));

        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("News", page.getStringExtra("intent_extra_title"));
        assertEquals("7", page.getStringExtra("intent_extra_content_id"));
        assertFalse(SceneAdSdk.launch(app, "not json"));
    }
}

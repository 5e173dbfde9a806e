package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** J23: SceneAdSdk.launch hands a launch json to the chain the SDK's start built from the program's handlers. */
@RunWith(RobolectricTestRunner.class)
public class ModuleLaunchChainTest {

    @Test
    public void launchJsonRunsThroughTheProgramsHandlers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field first = ModuleLaunchChain.class.getDeclaredField("firstHandler");
        first.setAccessible(true);
        List<Class<?>> chain = new ArrayList<>();
        for (LaunchHandler h = (LaunchHandler) first.get(null); h != null; h = h.getNextLaunchHandle()) chain.add(h.getClass());
        assertTrue(chain.toString(), chain.contains(MainActivityRouteHandler.class) && chain.contains(SignInDialogHandler.class)
                && chain.contains(UrlActionHandler.class) && chain.contains(NoOpChecker.class));

        // Each handler takes a json only when a hidden key holds a non-empty hidden text: on this host none takes it,
        // so the json passes every handler and the chain answers false; a broken json ends the same way.
        assertFalse(SceneAdSdk.launch(app, "{\"\":\"\",\"x\":{}}"));
        assertFalse(SceneAdSdk.launch(app, "not json"));
    }
}

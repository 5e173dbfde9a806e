package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.BqGameActivity;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J: the BaoQu game entry (JsonAdJumpHandler hands its jump here; its json keys are hidden, so on this host no json
 * matches and the launcher is called directly): the game config and ad config requests fail without a server, the game
 * SDK is set up anyway, no game is ready, so the game centre page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class BqGameLauncherTest {

    @Test
    public void startGameOpensTheGameCentre() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        SceneAdSdk.getParams().setBQGameAppid("bq-app");
        SceneAdSdk.getParams().setBQGameAppHost("bq-host");

        BqGameLauncher.startGame(app, "game-1", new SceneAdPath("entrance", "source"));
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(100);
            SystemClock.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(BqGameActivity.class.getName(), started.getComponent().getClassName());
    }
}

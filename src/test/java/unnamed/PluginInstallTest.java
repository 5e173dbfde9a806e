package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** J27: the plugin offers a page hands over go back to it with their state, and an offer's install is reported to it. */
@RunWith(RobolectricTestRunner.class)
public class PluginInstallTest {

    @Test
    public void installOfListedOfferIsReportedToPage() {
        Application context = RuntimeEnvironment.getApplication();
        String pkg = context.getPackageName(); // installed on the host, so the offer needs no download file
        List<String[]> page = new ArrayList<>();
        PluginInstallManager manager = new PluginInstallManager(context, page::add);
        OfferParams offer = new OfferParams();
        offer.setAppId(pkg);
        offer.setOfferName("Game");
        offer.setOfferUrl("http://apps.invalid/game.apk");

        manager.setTaskList(Collections.singletonList(offer));
        assertEquals(1, page.size());

        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, page.size());
        assertEquals(pkg, page.get(1)[1]);
    }
}

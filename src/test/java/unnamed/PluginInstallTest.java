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

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * J27: the plugin offers a page hands over go back to it with their state, and an offer's install is reported to it;
 * a plugin download that brings a valid file on its last attempt is a success.
 */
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

    @Test
    public void pluginFileValidOnLastAttemptIsReportedAsSuccess() {
        File saved = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plugin.apk");
        PluginListBean bean = new PluginListBean();
        bean.setId("plugin");
        bean.setUrl("http://plugins.invalid/plugin.apk");
        bean.setMd5(""); // the md5 algorithm's name is hidden (""), so the host's md5 of any file reads ""
        PluginDownloadTask task = new PluginDownloadTask(RuntimeEnvironment.getApplication(), bean, saved.getPath()) {
            @Override
            public void download(String url, String savePath) {
                if (getRetryCount() == MAX_RETRY_COUNT + 1) { // the earlier attempts leave no file
                    try {
                        new File(savePath).createNewFile();
                    } catch (IOException e) {
                        throw new AssertionError(e);
                    }
                }
                startDownload();
            }
        };
        List<String> results = new ArrayList<>();
        task.onResult(new DownloadListener2() {
            @Override
            public void onFailure(String msg) {
                results.add("failure");
            }

            @Override
            public void onSuccess(String id, String path) {
                results.add(path);
            }
        });

        task.onStart();
        assertEquals(Collections.singletonList(saved.getPath()), results);
    }
}

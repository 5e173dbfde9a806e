package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.obraren.tool.network.response.IResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** J28: a request through AdSdk -> HttpManager -> VolleyHttpClient that reaches no server ends in the caller's failure branch. */
@RunWith(RobolectricTestRunner.class)
public class NetLayerTest {

    private static void waitFor(AtomicReference<?> result) throws InterruptedException {
        for (int i = 0; i < 100 && result.get() == null; i++) {
            Thread.sleep(100);
            SystemClock.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The launch screen's config request: its host is hidden (""), so no server answers and the observer hears false. */
    @Test
    public void launchConfigRequestWithoutServerReportsFalse() throws InterruptedException {
        AtomicReference<Boolean> loaded = new AtomicReference<>();
        ConfigRepository2.getInstance().loadConfigAsync(loaded::set);
        waitFor(loaded);
        assertEquals(Boolean.FALSE, loaded.get());
    }

    /** A host that refuses the connection: the response's onFailure runs, onSuccess never. */
    @Test
    public void unreachableHostRunsOnFailure() throws InterruptedException {
        AtomicReference<String> outcome = new AtomicReference<>();
        AdSdk.getAd("http://127.0.0.1:1/config").addParam("k", 1).execute(new IResponse<Object>() {
            @Override
            public void onSuccess(Object response) {
                outcome.set("success");
            }

            @Override
            public void onFailure(String code, String msg) {
                outcome.set("failure");
            }
        });
        waitFor(outcome);
        assertEquals("failure", outcome.get());
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.lorvaria.cleaner.LocalServer;
import com.obraren.tool.network.response.IResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockWebServer;

/**
 * J28: a request through AdSdk -> HttpManager -> VolleyHttpClient ends in the caller's failure branch when no server
 * answers, in its success branch when one does.
 */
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

    /** A server's success answer reaches a caller's generic response class that takes IResponse from its parent class. */
    @Test
    public void answerReachesAResponseSubclass() throws Exception {
        MockWebServer server = LocalServer.answering("{\"\":true,\"data\":{\"id\":7}}");
        AtomicReference<Object> answer = new AtomicReference<>();
        AdSdk.getAd(server.url("/user").toString()).execute(new TypedRecorder<String>(answer));
        waitFor(answer);
        server.shutdown();
        assertEquals("{\"id\":7}", String.valueOf(answer.get()));
    }

    private static class Recorder implements IResponse<Object> {
        private final AtomicReference<Object> answer;

        Recorder(AtomicReference<Object> answer) {
            this.answer = answer;
        }

        @Override
        public void onSuccess(Object response) {
            answer.set(response);
        }

        @Override
        public void onFailure(String code, String msg) {
            answer.set("failure " + code);
        }
    }

    private static class TypedRecorder<T> extends Recorder {
        TypedRecorder(AtomicReference<Object> answer) {
            super(answer);
        }
    }
}

/*
 * When the event's connection is a CachedHttpResponse, serializes its data to JSON with Gson and
 * stores it as a Bundle under "data" in the shared EventData's extras; other connections change
 * nothing.
 */
package unnamed;

import android.os.Bundle;

import com.google.gson.Gson;

public class EventHandler implements EventListener {
    public final EventData sink;

    public EventHandler(EventHandlerOwner sdkAdSourceAd, EventData eventData) {
        this.sink = eventData;
    }

    @Override
    public void handleEvent(HttpConnection n) throws Throwable {
        if (n instanceof CachedHttpResponse) {
            Bundle bundle = new Bundle();
            bundle.putString("data",  new Gson().toJson(((CachedHttpResponse) n).getData()));
            sink.extras = bundle;
        }
    }
}

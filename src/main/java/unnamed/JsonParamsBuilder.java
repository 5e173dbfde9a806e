/*
 * Collects string parameters in a map and serialises them as one flat JSON object for Instant
 * routing. The scene is stored under "m" and the trace id under "t". A later put with the same key
 * overwrites the earlier value.
 */
package unnamed;

import com.nearme.instant.router.Instant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonParamsBuilder extends Instant.FromBuilder {

    private Map<String, String> params;

    public JsonParamsBuilder() {
        params = new HashMap<>();
    }

    @Override
    public final Instant.FromBuilder setScene(String scene) {
        params.put("m", scene);
        return this;
    }

    @Override
    public final Instant.FromBuilder setTraceId(String traceId) {
        params.put("t", traceId);
        return this;
    }

    @Override
    public final Instant.FromBuilder set(String key, String value) {
        params.put(key, value);
        return this;
    }

    @Override
    public final String build() {
        JSONObject object = new JSONObject();
        try {
            for (String key : params.keySet()) {
                object.put(key, params.get(key));
            }
        } catch (JSONException e) {
            // A JSONException is only printed, and build still returns the object as filled up to
            // that point.
            e.printStackTrace();
        }
        return object.toString();
    }
}

/*
 * Builds a JSON string with a single entry, false under a decoded key; a JSONException is only
 * printed, and whatever the object holds is still returned.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class OptOutPayload {
    public static String buildPayload(Context context) {
        JSONObject payload = new JSONObject();

        try {
            payload.put(StringDecoder.decode(""), false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return payload.toString();
    }
}

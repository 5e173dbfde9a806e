package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计公共属性存储（MMKV）
 */
public class SuperPropertiesStore {

    private static final String KEY = "super_properties";

    public synchronized JSONObject get() {
        String value = MultiProcessMmkv.getMmkv(KEY).decodeString(KEY, "{}");
        try {
            return new JSONObject(value == null ? "{}" : value);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public synchronized void commit(JSONObject properties) {
        MultiProcessMmkv.getMmkv(KEY).encode(KEY, properties == null ? "{}" : properties.toString());
    }
}

package unnamed;

import org.json.JSONObject;

/**
 * 把一份 json 参数发给服务端
 */
public interface JsonRequester {

    void requestWithJson(JSONObject jsonObject);
}

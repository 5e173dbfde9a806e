package unnamed;

import org.json.JSONObject;

/**
 * 按 key 收集待上报的参数，flush 时一并发出
 */
public interface ParamCollector extends JsonRequester {

    void setParam(String key, JSONObject param);

    String getFunName();

    void flush();
}

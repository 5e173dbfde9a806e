package unnamed;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * 参数收集：setParam 先存下，flush 时合成一份 json 交给 collector 发出；发送成功后去掉已发出且未再改动的参数
 */
public class RequestHelper {

    private final ParamCollector collector;
    private final JSONObject pending = new JSONObject();

    public RequestHelper(ParamCollector collector) {
        this.collector = collector;
    }

    public synchronized void setParam(String key, JSONObject param) {
        try {
            pending.put(key, param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void flush() {
        JSONObject json;
        synchronized (this) {
            if (pending.length() == 0) {
                return;
            }
            try {
                json = new JSONObject(pending.toString());
            } catch (Exception e) {
                return;
            }
        }
        collector.requestWithJson(json);
    }

    /**
     * @param sent 发送成功的那份参数
     */
    public synchronized void handleResponse(JSONObject sent) {
        if (sent == null) {
            return;
        }
        Iterator<String> keys = sent.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object now = pending.opt(key);
            if (now != null && now.toString().equals(String.valueOf(sent.opt(key)))) {
                pending.remove(key);
            }
        }
    }
}

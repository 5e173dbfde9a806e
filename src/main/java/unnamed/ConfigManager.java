/*
 * Sends a set of configuration and reporting requests through one lazily created shared instance.
 * Most methods build a URL with NetworkParams.buildAltUrl from a decoded path, send it through
 * AdSdk.getAd or AdSdk.getCachedAd, and pass the caller's IResponse straight through.
 * syncTimeOffset instead handles its own reply and saves the offset in MmkvStore, which makes
 * later calls return early. submitSignedReport signs a JSON body with SceneAdSdk.signRequestBody
 * and sends only the signature.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.tool.network.response.IResponse;

import org.json.JSONException;

public class ConfigManager {

    public static ConfigManager getInstance() {
        // The outer check avoids locking once the instance exists; the inner check stops two
        // threads that both saw null from each building one.
        if (instance == null) {

            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * 带 token 参数发送请求
     */
    public void postWithToken(IResponse response) {
        AdSdk.getAd(NetworkParams.buildAltUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), AppConfigHolder.getInstance().getSession().getToken()).execute(response);
    }

    public void fetchFlag(IResponse<Boolean> response) {
        AdSdk.getCachedAd(NetworkParams.buildAltUrl(StringDecoder.decode("")))
                .execute(response);
    }

    /**
     * 同步服务器时间
     */
    public void syncTimeOffset() {
        //时间偏移量只初始化一次，以后不在获取
        long time = MmkvStore.getLong(StringDecoder.decode(""));
        // Zero means nothing has been saved yet, and any other value ends the method here. A
        // server offset of exactly 0 is saved but still reads as unset, so the request repeats on
        // the next call.
        if (time != 0) {
            return;
        }
        AdSdk.getCachedAd(NetworkParams.buildAltUrl(StringDecoder.decode("")))
                .execute(new IResponse<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {

                        long timeOffset = result.getLong(StringDecoder.decode(""));

                        MmkvStore.putLong(StringDecoder.decode(""), timeOffset);
                    }

                    @Override
                    public void onFailure(String code, String errorString) {
                        // The failure is only logged and nothing is saved, so the next call tries
                        // again.
                        DebugLog2.debug(StringDecoder.decode(""), errorString);
                    }


                });
    }

    public void fetchSwitch(IResponse<Boolean> response) {
        AdSdk.getCachedAd(NetworkParams.buildAltUrl(StringDecoder.decode("")))
                .execute(response);
    }

    public void fetchConfig(IResponse<JSONObject> response) {
        AdSdk.getCachedAd(NetworkParams.buildAltUrl(StringDecoder.decode("")))
                .execute(response);
    }

    public void fetchConfigByKey(String key, IResponse<JSONObject> response) {
        // key is appended directly to the decoded path, with no separator or encoding added here.
        AdSdk.getCachedAd(NetworkParams.buildAltUrl(StringDecoder.decode("") + key)).execute(response);
    }

    /**
     * 将上报值签名之后，上报给服务器
     */
    public void submitSignedReport(boolean back, String threshold, boolean adFilter, IResponse<Object> response) {
        org.json.JSONObject params = new org.json.JSONObject();
        try {
            params.put(StringDecoder.decode(""), threshold);
            params.put(StringDecoder.decode(""), back);
            params.put(StringDecoder.decode(""), System.currentTimeMillis());
            // The flag is inverted: adFilter true sends 0, and false sends 1.
            params.put(StringDecoder.decode(""), adFilter ? 0 : 1);

            // 对所有的参数进行签名生成 token
            final String token = SceneAdSdk.signRequestBody(params.toString());

            AdSdk.getAd(NetworkParams.buildAltUrl(StringDecoder.decode("")))
                    .addParam(StringDecoder.decode(""), token).execute(response);

        } catch (JSONException e) {
            // In this case the request is never sent and response gets no callback.
            e.printStackTrace();
        }


    }

    private ConfigManager() {
    }

    private static ConfigManager instance;


}

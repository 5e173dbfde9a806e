package unnamed;

import com.alibaba.fastjson.JSON;
import com.galbelix.notification.data.ConfigData;
import com.obraren.tool.network.response.IResponse;

public class ConfigFetcher {

    public String path = StringDecoder.decode("");

    public void fetchConfig() {
        AdSdk.getCachedAd(NetworkParams.buildAltUrl(path))
                .execute(new IResponse<ConfigData>() {
                    @Override
                    public void onSuccess(ConfigData data) {
                        DebugLog2.debug(StringDecoder.decode("") + data);
                        if (data == null || data.getConfig() == null) {
                            MmkvStore.putString(StringDecoder.decode(""), null);
                            return;
                        }
                        MmkvStore.putString(StringDecoder.decode(""), JSON.toJSONString(data));
                        ConfigRepository.setConfig(data.getConfig());
                        ConfigRepository.setMinTime(data.getMinTime());
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        DebugLog2.debug(StringDecoder.decode("") + msg + StringDecoder.decode("") + code);
                    }
                });
    }

}

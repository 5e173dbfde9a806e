/*
 * A lazily created singleton that fetches a list of ConfigBean from a network endpoint.
 * fetchConfig builds the request with AdSdk and passes the outcome to Volley-style success and
 * error listeners. loadConfigAsync wraps it: on success it serializes the list to JSON, stores it
 * in CommonSettingConfig, saves the JSON through ContextChecker and logs the elapsed time. It then
 * tells the Observer true, or false on failure. getInstance must be used to obtain the object,
 * since the constructor is private.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorvaria.base.CommonApp;
import com.lorvaria.cleaner.module.home.index.model.bean.ConfigBean;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.obraren.tool.network.response.IResponse;

import java.util.List;

/**
 * @desc : 配置文件数据存储类
 */
public class ConfigRepository2 extends BaseRequestManager {

    public interface ConfigKeys {
        String DEFAULT_TAG = StringDecoder.decode("");
    }

    /**
     * volatile is needed by the double-checked locking in getInstance, so that another thread
     * never sees a reference to a half-built object.
     */
    private static volatile ConfigRepository2 instance;

    /**
     * Returned by getFunName. The field is public and not final, so code outside the class can
     * replace it.
     */
    public String funName = StringDecoder.decode("");


    private ConfigRepository2() {
        super(AppContextHolder.getContext());
    }

    /**
     * Compresses the raw bytes with a level argument of 3, then Base64-encodes them with NO_WRAP
     * so the result has no line breaks. Empty or null input, or any exception, yields "".
     */
    private String compressAndEncode(String data) {
        try {
            if (!TextUtils.isEmpty(data)) {
                byte[] compressData = ByteCompressor.compress(data.getBytes(), 3);
                String encodeData = new String(Base64.encode(compressData, Base64.NO_WRAP), StringDecoder.decode(""));
                return encodeData;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static ConfigRepository2 getInstance() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (ConfigRepository2.class) {
                if (instance == null) {
                    instance = new ConfigRepository2();
                }
            }
        }
        return instance;
    }

    @Override
    public String getFunName() {
        return funName;
    }

    public void fetchConfig(Response.Listener<List<ConfigBean>> success, Response.ErrorListener fail) {
        String app_active_config = ActiveConfigProvider.getActiveConfig(CommonApp.getInstance().getContext());

        if (!TextUtils.isEmpty(app_active_config)) {
            // 压缩编码的结果未被使用，请求参数传空字符串
            compressAndEncode(app_active_config);
        }

        // Reads a stored long, falling back to 100 when no value has been saved yet.
        long t = Prefs.getLong(AppContextHolder.getContext(), StringDecoder.decode(""), (long) 100);

        AdSdk.getAd(NetworkParams.buildUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), "")
                .addParam(StringDecoder.decode(""), t)
                .execute(new IResponse<List<ConfigBean>>() {
                    /**
                     * 请求成功回调
                     *
                     */
                    @Override
                    public void onSuccess(List<ConfigBean> response) {
                        // Either listener may be null; a null one is simply skipped.
                        if (success != null) {
                            success.onResponse(response);
                        }
                    }

                    /**
                     * 请求失败回调
                     *
                     * @param code 错误码
                     * @param msg  信息
                     */
                    @Override
                    public void onFailure(String code, String msg) {
                        if (fail != null) {
                            // Only the message survives; the failure code is not carried into the
                            // VolleyError.
                            VolleyError volleyError = new VolleyError(msg);
                            fail.onErrorResponse(volleyError);
                        }
                    }
                });
    }

    /**
     * The Observer may be null. When it is given, it receives exactly one callback per fetch: true
     * after the config is stored, or false after a failure.
     */
    public void loadConfigAsync(Observer<Boolean> s) {
        fetchConfig(result -> {
                    // Serializes the list before storing it, so the saved JSON matches what was
                    // placed in CommonSettingConfig.
                    String configStr = JSON.toJSONString(result);
                    CommonSettingConfig.getInstance().setConfigBeans(result);
                    ContextChecker.saveConfigJson(configStr);
                    LoadTimer.logElapsedWithNetState(true);
                    if (s != null) {
                        s.onChanged(true);
                    }
                }
                , e -> {
                    LoadTimer.logElapsedWithNetState(false);
                    if (s != null) {
                        s.onChanged(false);
                    }
                }
        );
    }

}

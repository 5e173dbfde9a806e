package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.util.List;

/**
 * 广告配置请求：广告位配置、全局配置、流量配置、产品位映射、ecpm 表（经 AdConfigNetController）
 */
public final class AdConfigManager {

    private static volatile AdConfigManager instance;
    private final AdConfigNetController netController;

    private AdConfigManager(Context context) {
        netController = new AdConfigNetController(context.getApplicationContext());
    }

    public static AdConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) instance = new AdConfigManager(context);
            }
        }
        return instance;
    }

    /**
     * 请求广告位配置
     *
     * @param positionId 广告位 id
     * @param logTag     日志标识
     */
    public void requestConfig(String positionId, String logTag, AdListener listener) {
        netController.postWithValue(positionId, response -> {
            PositionConfigBean bean;
            try {
                bean = JSON.parseObject(response.toString(), PositionConfigBean.class);
            } catch (Exception e) {
                if (listener != null) listener.onError(-1, e.getMessage());
                return;
            }
            if (listener != null) {
                if (bean == null) listener.onError(-1, "empty config");
                else listener.onSuccess(bean);
            }
        }, error -> {
            if (listener != null) {
                int code = error != null && error.networkResponse != null ? error.networkResponse.statusCode : -1;
                listener.onError(code, error != null ? error.getMessage() : null);
            }
        });
    }

    public void requestGlobalConfig(ResultCallback3<GlobalConfigBean> callback) {
        netController.postGroupPackages(
                response -> parse(response.toString(), GlobalConfigBean.class, callback),
                error -> ResultDispatcher.fail(callback, error != null ? error.getMessage() : null));
    }

    public void requestTrafficConfig(ResultCallback3<TrafficConfig> callback) {
        netController.postNewUrlWithObject(
                response -> parse(response.toString(), TrafficConfig.class, callback),
                error -> ResultDispatcher.fail(callback, error != null ? error.getMessage() : null));
    }

    public void requestPositionMap(ResultCallback3<List<AdProdID2PosAdIDBean>> callback) {
        netController.postHost3WithFlag(response -> {
            try {
                String list = response.optString("list", "[]");
                List<AdProdID2PosAdIDBean> data = JSON.parseArray(list, AdProdID2PosAdIDBean.class);
                ResultDispatcher.success(callback, data != null ? data : new java.util.ArrayList<>());
            } catch (Exception e) {
                ResultDispatcher.fail(callback, e.getMessage());
            }
        }, error -> ResultDispatcher.fail(callback, error != null ? error.getMessage() : null));
    }

    public void loadFromServer(ResultCallback3<EcpmResponse> callback) {
        netController.postPackages(
                response -> parse(response.toString(), EcpmResponse.class, callback),
                error -> ResultDispatcher.fail(callback, error != null ? error.getMessage() : null));
    }

    private static <T> void parse(String json, Class<T> clazz, ResultCallback3<T> callback) {
        ThreadUtils.runInGlobalWorkThread(() -> {
            try {
                T bean = JSON.parseObject(json, clazz);
                if (bean == null) ResultDispatcher.fail(callback, "empty");
                else ResultDispatcher.success(callback, bean);
            } catch (Exception e) {
                ResultDispatcher.fail(callback, e.getMessage());
            }
        });
    }
}

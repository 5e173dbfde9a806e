package unnamed;

import com.obraren.sceneadsdk.mustangcore.bean.BaseResult;

/**
 * HttpHelper 请求的结果回调
 */
public interface HttpCallback {

    void onSuccess(BaseResult<?> result);

    void onError(String msg);
}

package unnamed;

import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;

/**
 * 设备激活结果回调
 */
public interface ActivateResultCallback {

    void onResult(DeviceActivateBean activateBean);
}

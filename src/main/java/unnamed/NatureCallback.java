package unnamed;

import com.obraren.sceneadsdk.deviceActivate.PrejudgeNatureBean;

/**
 * 自然量判定回调
 */
public interface NatureCallback {

    void onResult(PrejudgeNatureBean prejudgeNatureBean);
}

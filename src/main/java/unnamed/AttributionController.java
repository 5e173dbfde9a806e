package unnamed;

import com.obraren.sceneadsdk.deviceActivate.PrejudgeNatureBean;

/**
 * 应用自定义的归因判定：根据激活/自然量判定结果给出产品逻辑上的自然量结论
 */
public interface AttributionController {

    void judgeLogicNature(PrejudgeNatureBean natureBean, AttributionCallback callback);

    interface AttributionCallback {
        /** @param logicNature 是否逻辑自然量 */
        void onResult(boolean logicNature);
    }
}

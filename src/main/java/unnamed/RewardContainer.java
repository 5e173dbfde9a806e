package unnamed;

import android.view.View;

import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;

/**
 * 奖励弹窗的内容
 */
public interface RewardContainer {
    View getContentView();

    void bindData(AdModuleExcitationBean excitationBean);
}

/*
 * A non-cancelable, full-screen dialog that shows a reward result. showExcitationDialog stores the
 * excitation bean and the full-reward flag, then shows the dialog. onCreate picks one of three
 * reward containers for that bean, binds the bean to it and stretches the window. The dialog also
 * serves as the containers' RewardDialogCallback for closing, dismissing and launching apps.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.obraren.sceneadsdk.adcore.base.views.reward_dialog.CompleteRewardContainer;
import com.obraren.sceneadsdk.adcore.base.views.reward_dialog.CompleteRewardContainer2;
import com.obraren.sceneadsdk.adcore.base.views.reward_dialog.NoCompleteRewardContainer;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;
import com.obraren.sceneadsdk.statistics.StatisticsManager;
import com.obraren.sceneadsdk.utils.StatusBarUtil;

public class RewardDialog extends BaseRewardDialog implements RewardDialogCallback {
    private boolean fullReward;
    private AdModuleExcitationBean excitationBean;

    public RewardDialog(Context context) {
        super(context);
        // 不让外部关闭
        setCancelable(false);
    }

    private void setFullScreen() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();

        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;

        StatusBarUtil.translateDialog(window);
        window.setAttributes(attributes);
    }

    /**
     * A null bean, or one with usable awards left, gets NoCompleteRewardContainer. When none are
     * left, bounced style 1 selects CompleteRewardContainer2 and any other style selects
     * CompleteRewardContainer. Example: usable count 0 with style 2 gives CompleteRewardContainer.
     */
    private RewardContainer createRewardContainer(AdModuleExcitationBean excitationBean) {
        if (excitationBean == null || excitationBean.getUsableAwardCount() > 0){
            return new NoCompleteRewardContainer(getContext(), null, RewardDialog.this);
        } else if (excitationBean.getBouncedStyle() == 1){
            return new CompleteRewardContainer2(getContext(), null, RewardDialog.this);
        } else {
            return new CompleteRewardContainer(getContext(), null, RewardDialog.this);
        }
    }

    /**
     * Finishes the activity field from the base class rather than the dialog, and does nothing
     * when that field is null.
     */
    @Override
    public void close() {
        if (activity != null){
            activity.finish();
        }

    }

    @Override
    public boolean isFullReward() {
        return fullReward;
    }

    @Override
    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void launchApp(String packageName) {
        // A null or empty package name launches nothing.
        if (TextUtils.isEmpty(packageName)){
            return;
        }

        SceneAdSdk.launch(getContext(), StatisticsManager.addEnterFromToLaunchParam(packageName, StringDecoder.decode(""), StringDecoder.decode("")));
    }

    public void showExcitation(AdModuleExcitationBean excitationBean){
        showExcitationDialog(excitationBean, false);
    }

    /**
     * The fields must be set before super.show(), because the first show runs onCreate, which
     * reads them. Once the dialog has been created, later calls still update the fields, but
     * onCreate does not run again, so the content stays as first built.
     */
    public void showExcitationDialog(AdModuleExcitationBean excitationBean, boolean isFullReward){
        this.excitationBean = excitationBean;
        this.fullReward = isFullReward;
        super.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final RewardContainer rwContainer = createRewardContainer(excitationBean);
        setContentView(rwContainer.getContentView());
        rwContainer.bindData(excitationBean);
        setFullScreen();
    }
}

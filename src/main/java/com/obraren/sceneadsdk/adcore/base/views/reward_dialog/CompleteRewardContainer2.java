package com.obraren.sceneadsdk.adcore.base.views.reward_dialog;

import android.content.Context;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;

import unnamed.RewardDialogCallback;

/**
 * 奖励已领完（弹窗样式 1）：可继续留在页面或关闭页面
 */
public class CompleteRewardContainer2 extends NoCompleteRewardContainer {

    public CompleteRewardContainer2(Context context, ViewGroup parent, RewardDialogCallback callback) {
        super(context, parent, callback);
    }

    @Override
    public void bindData(AdModuleExcitationBean excitationBean) {
        messageView.setText(callback.isFullReward() ? R.string.sceneadsdk_reward_full_complete : R.string.sceneadsdk_reward_complete);
    }
}

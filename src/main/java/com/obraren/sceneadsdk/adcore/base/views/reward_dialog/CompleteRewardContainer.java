package com.obraren.sceneadsdk.adcore.base.views.reward_dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;

import unnamed.RewardDialogCallback;

/**
 * 奖励已领完：只能关闭页面
 */
public class CompleteRewardContainer extends NoCompleteRewardContainer {

    public CompleteRewardContainer(Context context, ViewGroup parent, RewardDialogCallback callback) {
        super(context, parent, callback);
        contentView.findViewById(R.id.sceneadsdk_reward_continue).setVisibility(View.GONE);
    }

    @Override
    public void bindData(AdModuleExcitationBean excitationBean) {
        messageView.setText(callback.isFullReward() ? R.string.sceneadsdk_reward_full_complete : R.string.sceneadsdk_reward_complete);
    }
}

package com.obraren.sceneadsdk.adcore.base.views.reward_dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;

import unnamed.RewardContainer;
import unnamed.RewardDialogCallback;

/**
 * 还有奖励可领：继续（关掉弹窗）或关闭页面
 */
public class NoCompleteRewardContainer implements RewardContainer {

    protected final Context context;
    protected final RewardDialogCallback callback;
    protected final View contentView;
    protected final TextView messageView;

    public NoCompleteRewardContainer(Context context, ViewGroup parent, RewardDialogCallback callback) {
        this.context = context;
        this.callback = callback;
        contentView = LayoutInflater.from(context).inflate(R.layout.sceneadsdk_reward_dialog, parent, false);
        messageView = contentView.findViewById(R.id.sceneadsdk_reward_message);
        contentView.findViewById(R.id.sceneadsdk_reward_continue).setOnClickListener(v -> callback.dismissDialog());
        contentView.findViewById(R.id.sceneadsdk_reward_close).setOnClickListener(v -> {
            callback.dismissDialog();
            callback.close();
        });
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public void bindData(AdModuleExcitationBean excitationBean) {
        int count = excitationBean == null ? 0 : excitationBean.getUsableAwardCount();
        messageView.setText(context.getString(R.string.sceneadsdk_reward_no_complete, count));
    }
}

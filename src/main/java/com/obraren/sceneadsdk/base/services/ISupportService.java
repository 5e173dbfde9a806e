package com.obraren.sceneadsdk.base.services;

import android.content.Context;
import android.content.Intent;

import com.obraren.sceneadsdk.base.beans.GeneralWinningDialogBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

/**
 * 福利/签到等支撑模块服务
 */
public interface ISupportService {

    void LaunchGeneralDialog(Context context, int dialogType, String imageUrl, SceneAdPath path);

    void launchIdiomAnswer(Context context, Intent intent);

    void launchWithdrawActivity(Context context);

    void showZjtxNewUserDialog(String params);

    void showSignInDialog(String jsonParams, SceneAdPath sceneAdPath);

    void openSignFuliActivity(Context context, Intent intent);

    void showGeneralWinningDialog(GeneralWinningDialogBean bean, SceneAdPath path);

    /** 领奖弹窗：奖励金币数与领奖时间 */
    void openJddDialog(Context context, int awardCoin, String awardTime, SceneAdPath path);

    /** 未接入支撑模块：不打开任何页面 */
    class EmptyService implements ISupportService {
        @Override
        public void LaunchGeneralDialog(Context context, int dialogType, String imageUrl, SceneAdPath path) {
        }

        @Override
        public void launchIdiomAnswer(Context context, Intent intent) {
        }

        @Override
        public void launchWithdrawActivity(Context context) {
        }

        @Override
        public void showZjtxNewUserDialog(String params) {
        }

        @Override
        public void showSignInDialog(String jsonParams, SceneAdPath sceneAdPath) {
        }

        @Override
        public void openSignFuliActivity(Context context, Intent intent) {
        }

        @Override
        public void showGeneralWinningDialog(GeneralWinningDialogBean bean, SceneAdPath path) {
        }

        @Override
        public void openJddDialog(Context context, int awardCoin, String awardTime, SceneAdPath path) {
        }
    }
}

/*
 * Renders the power-saving row of the home list. Past ten minutes since the power-saving time in
 * CleanRecordStore, it shows a prefix, a random number and a unit. Otherwise it hides those views
 * and shows the subtitle. bindData sets the store and the initial state, and refresh, which relies
 * on that store, redraws only when the state flips.
 */
package com.lorvaria.cleaner.module.home.index.view;

import android.content.Context;

import com.lorvaria.cleaner.module.home.index.bean.HomeListItemBean;

import unnamed.CleanRecordStore;
import unnamed.StringDecoder;

/**
 * 首页列表省电服务视图
 */
public class HomeListPowerSavingView extends HomeListItemView {

    private boolean isExpired;
    private CleanRecordStore cleanRecordStore;


    public HomeListPowerSavingView(Context context) {
        super(context);
    }

    private void updateContent(boolean isExpired) {
        if (isExpired) {
            // 过期时随机显示 18 到 37 之间的数值
            prefixTextView.setVisibility(VISIBLE);
            numberTextView.setVisibility(VISIBLE);

            prefixTextView.setText(StringDecoder.decode(""));
            numberTextView.setText("" + (int) (Math.random() * 20 + 18));
            // The unit view appears only alongside the number, and the else branch hides it again.
            unitView.setVisibility(VISIBLE);

            // The subtitle is made INVISIBLE rather than GONE, so it keeps its layout space while
            // the number is shown.
            subtitleView.setVisibility(INVISIBLE);
        } else {
            prefixTextView.setVisibility(INVISIBLE);
            numberTextView.setVisibility(INVISIBLE);
            unitView.setVisibility(INVISIBLE);

            subtitleView.setText(StringDecoder.decode(""));
            subtitleView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void bindData(HomeListItemBean bean) {
        super.bindData(bean);
        cleanRecordStore = CleanRecordStore.getInstance();
        // The threshold is 600,000 ms, which is ten minutes, and the comparison is strictly
        // greater.
        isExpired = System.currentTimeMillis() - cleanRecordStore.getPowerSavingTime() > 1000 * 10 * 60;
        updateContent(isExpired);
    }

    @Override
    public void refresh() {
        super.refresh();
        boolean currentExpired = System.currentTimeMillis() - cleanRecordStore.getPowerSavingTime() > 1000 * 10 * 60;
        // Skipping the update when the state is unchanged keeps the same random number on screen
        // between refreshes.
        if (currentExpired == isExpired) {
            return;
        }
        isExpired = currentExpired;
        updateContent(isExpired);
    }
}

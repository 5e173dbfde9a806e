/*
 * Renders the CPU-cooler row of the home list. The subtitle text and color depend on whether more
 * than ten minutes have passed since the CPU-cooler time in CleanRecordStore. bindData sets the
 * store and the initial state, and refresh redraws only when that state changes.
 */
package com.lorvaria.cleaner.module.home.index.view;

import android.content.Context;

import com.lorvaria.cleaner.module.home.index.bean.HomeListItemBean;

import unnamed.CleanRecordStore;
import unnamed.StringDecoder;

/**
 * 首页列表CPU降温视图
 */
public class HomeListCpuCoolerView extends HomeListItemView {

    private boolean isExpired;
    private CleanRecordStore cleanRecordStore;

    public HomeListCpuCoolerView(Context context) {
        super(context);
    }

    private void updateContent(boolean isExpired) {
        // 过期时副标题带一个随机数值
        subtitleView.setVisibility(VISIBLE);

        if (isExpired) {
            // Math.random() * 5 + 3 lies in [3, 8), so the inserted number is an integer from 3 to
            // 7.
            subtitleView.setText(StringDecoder.decode("") + (int) (Math.random() * 5 + 3) + StringDecoder.decode(""));
            // The colors are ARGB values with full alpha: a blue for the expired state and a grey
            // for the recent one.
            subtitleView.setTextColor(0xff0090ff);
        } else {
            subtitleView.setText(StringDecoder.decode(""));
            subtitleView.setTextColor(0xff999999);
        }
    }

    @Override
    public void bindData(HomeListItemBean bean) {
        super.bindData(bean);
        cleanRecordStore = CleanRecordStore.getInstance();
        isExpired = System.currentTimeMillis() - cleanRecordStore.getLastCpuCoolerTime() > 1000 * 10 * 60;
        updateContent(isExpired);
    }

    @Override
    public void refresh() {
        super.refresh();
        // The same ten-minute threshold as bindData is reused. An unchanged state keeps the
        // existing random number and color.
        boolean currentExpired = System.currentTimeMillis() - cleanRecordStore.getLastCpuCoolerTime() > 1000 * 10 * 60;
        if (currentExpired == isExpired) {
            return;
        }
        isExpired = currentExpired;
        updateContent(isExpired);
    }
}

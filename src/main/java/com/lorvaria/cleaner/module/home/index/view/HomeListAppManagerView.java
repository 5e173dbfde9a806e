/*
 * Renders the app-manager row of the home list. The row's content depends on whether more than ten
 * minutes have passed since the app-management time stored in CleanRecordStore. Past that point it
 * shows a prefix, a random count derived from the installed package count, and a suffix. Otherwise
 * it hides those views and shows the subtitle. bindData must run before refresh, because refresh
 * uses the store reference that bindData sets.
 */
package com.lorvaria.cleaner.module.home.index.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lorvaria.cleaner.module.home.index.bean.HomeListItemBean;

import java.util.List;

import unnamed.CleanRecordStore;
import unnamed.StringDecoder;

/**
 * 首页列表应用管理视图
 */
public class HomeListAppManagerView extends HomeListItemView {

    private boolean isExpired;
    private CleanRecordStore cleanRecordStore;


    public HomeListAppManagerView(Context context) {
        super(context);
    }

    private void updateContent(boolean isExpired) {
        if (isExpired) {
            // 过期时随机显示一个应用数量
            prefixTextView.setVisibility(VISIBLE);
            numberTextView.setVisibility(VISIBLE);
            suffixTextView.setVisibility(VISIBLE);

            prefixTextView.setText(StringDecoder.decode(""));

            // 这里要算一个总的应用数量
            PackageManager pm = getContext().getPackageManager();
            // Flag 0 requests basic package info. Only the list size is used.
            List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
            int total = packageInfos.size();
            // 随机取总数的 0 到 20%，至少为 1
            int percent = (int) (Math.random() * 20 * total / 100);
            percent = Math.max(1, percent);
            numberTextView.setText("" + percent);
            suffixTextView.setText(StringDecoder.decode(""));

            subtitleView.setVisibility(INVISIBLE);
        } else {
            prefixTextView.setVisibility(INVISIBLE);
            numberTextView.setVisibility(INVISIBLE);
            suffixTextView.setVisibility(INVISIBLE);
            subtitleView.setText(StringDecoder.decode(""));

            subtitleView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void bindData(HomeListItemBean bean) {
        super.bindData(bean);

        cleanRecordStore = CleanRecordStore.getInstance();
        // 1000 * 10 * 60 = 600,000 ms, which is ten minutes. Exactly ten minutes does not count as
        // expired because the comparison is strict.
        isExpired = System.currentTimeMillis() - cleanRecordStore.getLastAppManageTime() > 1000 * 10 * 60;
        updateContent(isExpired);
    }

    @Override
    public void refresh() {
        super.refresh();
        boolean currentExpired = System.currentTimeMillis() - cleanRecordStore.getLastAppManageTime() > 1000 * 10 * 60;

        // The view is redrawn only when the expired state flips, so the random count stays the
        // same across refreshes in between.
        if (currentExpired == isExpired) {
            return;
        }
        isExpired = currentExpired;
        updateContent(isExpired);
    }
}

package com.lorvaria.cleaner.module.home.index.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.index.bean.HomeListItemBean;

/** A row of the home feature list: icon, title, a "prefix number suffix unit" line and a subtitle the subclasses fill. */
public class HomeListItemView extends FrameLayout {

    protected ImageView iconView;
    protected TextView titleView;
    protected TextView prefixTextView;
    protected TextView numberTextView;
    protected TextView suffixTextView;
    protected TextView unitView;
    protected TextView subtitleView;

    public HomeListItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_home_list, this, true);
        iconView = findViewById(R.id.iv_home_list_icon);
        titleView = findViewById(R.id.tv_home_list_title);
        prefixTextView = findViewById(R.id.tv_home_list_prefix);
        numberTextView = findViewById(R.id.tv_home_list_number);
        suffixTextView = findViewById(R.id.tv_home_list_suffix);
        unitView = findViewById(R.id.tv_home_list_unit);
        subtitleView = findViewById(R.id.tv_home_list_subtitle);
    }

    public void bindData(HomeListItemBean bean) {
        iconView.setImageResource(bean.getIconRes());
        titleView.setText(bean.getTitle());
    }

    /** Updates the row when its data may have changed (e.g. back on the home screen). */
    public void refresh() {
    }
}

package com.lorvaria.cleaner.module.home.resultpage.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorvaria.cleaner.R;

/** The new result page's tips: the tips of its type, with the page's own description and content lines when given. */
public class NewResultTipsView extends ResultTipsView {

    public NewResultTipsView(Context context) {
        super(context);
    }

    public NewResultTipsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupTips(int type, String tip, String desc, String content) {
        updateTips(type, tip);
        if (!TextUtils.isEmpty(desc)) {
            ((TextView) findViewById(R.id.tv_tips_first)).setText(desc);
        }
        if (!TextUtils.isEmpty(content)) {
            ((TextView) findViewById(R.id.tv_tips_second)).setText(content);
        }
    }
}

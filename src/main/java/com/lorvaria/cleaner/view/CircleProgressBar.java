package com.lorvaria.cleaner.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆环进度条（不带文字的 WidgetCircleProgressView）
 */
public class CircleProgressBar extends WidgetCircleProgressView {
    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWithText(false);
    }
}

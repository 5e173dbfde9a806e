package com.lorvaria.cleaner.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A round button whose text pulses like a ripple to draw the eye. */
public class RippleButtonView extends FrameLayout {

    private final TextView tvBtn;
    private ObjectAnimator ripple;

    public RippleButtonView(Context context) {
        this(context, null);
    }

    public RippleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvBtn = new TextView(context);
        tvBtn.setGravity(Gravity.CENTER);
        tvBtn.setTextColor(Color.WHITE);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#2F7CF6"));
        background.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        tvBtn.setBackground(background);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tvBtn.setPadding(padding, padding, padding, padding);
        addView(tvBtn, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public TextView getTvBtn() {
        return tvBtn;
    }

    public void startRipple() {
        if (ripple == null) {
            ripple = ObjectAnimator.ofPropertyValuesHolder(tvBtn,
                    PropertyValuesHolder.ofFloat("scaleX", 1f, 1.06f, 1f),
                    PropertyValuesHolder.ofFloat("scaleY", 1f, 1.06f, 1f));
            ripple.setDuration(1000);
            ripple.setRepeatCount(ValueAnimator.INFINITE);
        }
        ripple.start();
    }

    public void stopRipple() {
        if (ripple != null) {
            ripple.cancel();
        }
        tvBtn.setScaleX(1f);
        tvBtn.setScaleY(1f);
    }
}

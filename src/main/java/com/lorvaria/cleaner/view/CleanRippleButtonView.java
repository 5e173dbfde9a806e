package com.lorvaria.cleaner.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

/** The home clean button: a ripple button that also shows a short scanning blink. */
public class CleanRippleButtonView extends RippleButtonView {

    private static final long SCAN_ANIM_MILLIS = 3000L;

    public CleanRippleButtonView(Context context) {
        this(context, null);
    }

    public CleanRippleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTvBtnText(String text) {
        getTvBtn().setText(text);
    }

    /** Resets the ripple: the button stands still until {@link #startRipple()}. */
    public void initRipple() {
        stopRipple();
    }

    /** Blinks the button while a new scan starts. */
    public void startScanAnim() {
        stopRipple();
        ObjectAnimator blink = ObjectAnimator.ofFloat(getTvBtn(), "alpha", 1f, 0.4f, 1f);
        blink.setDuration(SCAN_ANIM_MILLIS / 3);
        blink.setRepeatCount(2);
        blink.start();
    }
}

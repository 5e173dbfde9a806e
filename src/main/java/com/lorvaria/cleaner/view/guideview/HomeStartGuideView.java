package com.lorvaria.cleaner.view.guideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The first-start guide laid over the home screen; a tap closes it. */
public class HomeStartGuideView extends FrameLayout {

    public HomeStartGuideView(Context context) {
        this(context, null);
    }

    public HomeStartGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> setVisibility(View.GONE));
    }
}

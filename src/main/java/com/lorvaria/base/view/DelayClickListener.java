package com.lorvaria.base.view;

import android.os.SystemClock;
import android.view.View;

/** A click listener that ignores repeated clicks within half a second. */
public abstract class DelayClickListener implements View.OnClickListener {

    private static final long INTERVAL = 500L;
    private long lastClick;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < INTERVAL) {
            return;
        }
        lastClick = now;
        onDelayClick(v);
    }

    protected abstract void onDelayClick(View v);
}

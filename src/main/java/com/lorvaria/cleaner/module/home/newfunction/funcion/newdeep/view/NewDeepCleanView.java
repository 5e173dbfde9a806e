package com.lorvaria.cleaner.module.home.newfunction.funcion.newdeep.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.lorvaria.cleaner.R;

/**
 * The deep-clean scan shown when the reward video cannot play: a progress that runs for a few seconds while the view is
 * visible, then reports the scan finished.
 */
public class NewDeepCleanView extends FrameLayout {

    private static final int STEPS = 30;
    private static final long STEP_MILLIS = 100L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ProgressBar progressBar;
    private final TextView progressText;
    private Function1<Boolean, Unit> onScanFinished;
    private Activity activity;
    private int step;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            step++;
            progressBar.setProgress(step * 100 / STEPS);
            progressText.setText(step * 100 / STEPS + "%");
            if (step < STEPS) {
                handler.postDelayed(this, STEP_MILLIS);
            } else if (onScanFinished != null && (activity == null || !activity.isFinishing())) {
                onScanFinished.invoke(true);
            }
        }
    };

    public NewDeepCleanView(Context context) {
        this(context, null);
    }

    public NewDeepCleanView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_new_deep_clean, this);
        progressBar = findViewById(R.id.pb_deep_clean_scan);
        progressText = findViewById(R.id.tv_deep_clean_scan_progress);
    }

    /** Binds the view to its page: the scan stops when the page is destroyed. */
    public void init(Context context, Activity activity, LifecycleOwner owner) {
        this.activity = activity;
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                handler.removeCallbacks(tick);
            }
        });
    }

    public void setOnScanFinished(Function1<Boolean, Unit> onScanFinished) {
        this.onScanFinished = onScanFinished;
        if (getVisibility() == View.VISIBLE) {
            startScan();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != View.VISIBLE) {
            handler.removeCallbacks(tick);
        }
    }

    private void startScan() {
        handler.removeCallbacks(tick);
        step = 0;
        handler.post(tick);
    }
}

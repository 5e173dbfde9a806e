package com.galbelix.notification.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗背后的触摸层：上滑移动弹窗并在超过阈值后退出，轻点视为点击
 */
public class UnderUpSlideView extends FrameLayout {

    public interface ClickListener {
        void onClick();
    }

    public interface ExitListener {
        void onExit();
    }

    private final List<ClickListener> clickListeners = new ArrayList<>();
    private final List<ExitListener> exitListeners = new ArrayList<>();
    private final int touchSlop;
    private View moveView;
    private float downY;
    private boolean dragging;

    public UnderUpSlideView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMoveView(View view) {
        moveView = view;
    }

    public void addExitListener(ExitListener listener) {
        exitListeners.add(listener);
    }

    public void addClickListener(ClickListener listener) {
        clickListeners.add(listener);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getRawY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging && moveView != null) {
                    moveView.setTranslationY(Math.min(0f, dy));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    for (ClickListener l : new ArrayList<>(clickListeners)) {
                        l.onClick();
                    }
                } else if (moveView != null && -dy > moveView.getHeight() / 3f) {
                    for (ExitListener l : new ArrayList<>(exitListeners)) {
                        l.onExit();
                    }
                } else if (moveView != null) {
                    moveView.setTranslationY(0f);
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (moveView != null) {
                    moveView.setTranslationY(0f);
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

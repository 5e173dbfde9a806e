/** Stand-in for imuxuan floatingview's FloatingMagnetView (not served by any registry): a view that can be dragged and snaps to the nearer side edge. */
package com.imuxuan.floatingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.FloatingDragListener;

public class FloatingMagnetView extends FrameLayout {
    private FloatingDragListener magnetViewListener;
    private float downRawX;
    private float downRawY;
    private float downX;
    private float downY;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setMagnetViewListener(FloatingDragListener magnetViewListener) {
        this.magnetViewListener = magnetViewListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                if (magnetViewListener != null) {
                    magnetViewListener.onDragStart(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                setX(downX + event.getRawX() - downRawX);
                setY(downY + event.getRawY() - downRawY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveToEdge();
                if (magnetViewListener != null) {
                    magnetViewListener.onDragEnd(this);
                }
                break;
            default:
                break;
        }
        return true;
    }

    public void moveToEdge() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        boolean left = getX() + getWidth() / 2f < parent.getWidth() / 2f;
        animate().x(left ? 0 : parent.getWidth() - getWidth()).setDuration(200).start();
    }
}

/*
 * Draws a loading spinner of twelve capsule-shaped bars placed around the centre of the bounds, 30
 * degrees apart, with opacity rising bar by bar. A ValueAnimator counts from 30 to 3600 over ten
 * seconds and repeats forever. onAnimationUpdate snaps each value down to a multiple of 30 and
 * invalidates, so the ring turns in discrete steps. start() attaches the listener and stop()
 * removes it, so updates arrive only between those calls.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

/**
 * Rotating spinner drawable made of twelve fading strokes.
 *
 */

public class DotRingSpinner extends BaseSpinnerDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    public ValueAnimator animator;
    /**
     * The bounds size the cached path was built for. The initial 0 makes the first draw with
     * non-empty bounds build it.
     */
    public int lastWidth = 0;
    public int lastHeight = 0;
    public int rotationOffset = 0;
    public Path ringPath = new Path();

    public DotRingSpinner() {
        // The value rises by 30 roughly every 84 ms (3570 over 10000 ms), so after snapping the
        // ring advances one bar per interval, ten full turns per cycle.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10 * 1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);

    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect r = getBounds();
        final int width = r.width();
        final int height = r.height();
        // Dot radius is 1/20 of the width, but at least 1px.
        final int dotWidth = Math.max(1, width / 20);


        // Rebuilt only when the size changes. For example, width 100 gives dotWidth 5, so the bar
        // spans x 75 to 95 with round caps of radius 5 centred at 75 and 95, on the vertical
        // middle.
        if (lastWidth != width || lastHeight != height) {
            ringPath.reset();
            ringPath.addCircle(width - dotWidth, height / 2, dotWidth, Path.Direction.CW);
            ringPath.addRect(width - 5 * dotWidth, height / 2 - dotWidth, width - dotWidth,
                    height / 2 + dotWidth, Path.Direction.CW);
            ringPath.addCircle(width - 5 * dotWidth, height / 2, dotWidth, Path.Direction.CW);
            lastWidth = width;
            lastHeight = height;
        }

        // save/restore undoes all thirteen rotations, so later drawing on the canvas is not
        // turned.
        canvas.save();
        {
            // Bar i ends up at rotationOffset + 30 * (i + 1) degrees, because each loop pass adds
            // 30 on top of this offset.
            canvas.rotate(rotationOffset, width / 2, height / 2);
            for (int i = 0; i < 12; i++) {
                // make alpha ring
                final int alpha = (i + 5) * 17;
                // Opacity grows with i, so the bars drawn last are the most opaque and the earlier
                // ones form the fading tail.
                paint.setAlpha(alpha);
                // rotate subsequently
                canvas.rotate(30.0F, width / 2, height / 2);
                canvas.drawPath(ringPath, paint);
            }
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int value = (int) animator.getAnimatedValue();
        // Integer division snaps the value, for example 95 / 30 * 30 = 90.
        rotationOffset = value / 30 * 30;
        invalidateSelf();
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            // The listener is added only when not running, and stop() clears all listeners, so it
            // is never attached twice across start and stop cycles.
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            // Listeners are removed before cancel, so the cancel does not reach them.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

}

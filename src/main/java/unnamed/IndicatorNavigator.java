/*
 * Drives one or more MagicIndicator views as though a pager were scrolling, without a real pager.
 * selectItem either jumps straight to an index or animates a float from the current position to
 * the target, splitting each animated value into a page index and an offset. Every callback is
 * fanned out to all registered indicators in order. currentIndex and the running animator are
 * shared state: a new smooth selection starts from wherever the previous animation had reached.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class IndicatorNavigator {
    /**
     * Every indicator here receives the same scroll, selection and state callbacks.
     */
    private List<MagicIndicator> indicators = new ArrayList<>();
    private int currentIndex;
    /**
     * Non-null only while a smooth selection is in progress; the end listener clears it.
     */
    private ValueAnimator animator;
    private int duration = 150;
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    /**
     * When an animation ends, the state goes back to idle and the animator is cleared, so the next
     * selection starts a fresh one.
     */
    private Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            // idle
            dispatchScrollState(0);
            animator = null;
        }
    };
    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (Float) animation.getAnimatedValue();
            // Splits the value into page and fraction: 2.3 gives position 2 and offset 0.3. A cast
            // truncates toward zero, so -0.4 first gives 0 and -0.4, and the branch below turns
            // that into -1 and 0.6.
            int position = (int) value;
            float positionOffset = value - position;
            if (value < 0) {
                position--;
                positionOffset += 1.0f;
            }
            dispatchPositionOffset(position, positionOffset, 0);
        }
    };

    public IndicatorNavigator() {

    }

    public IndicatorNavigator(MagicIndicator indicator) {
        indicators.add(indicator);
    }

    /**
     * Returns a real item when the index is in range; otherwise it copies the nearest end item
     * shifted by whole widths. With 3 items, position 5 gives offset 5 - 3 + 1 = 3 from the last
     * item, and -2 shifts the first item left by two widths. An empty list makes list.get throw.
     */
    public static PositionData getPositionData(List<PositionData> list, int position) {
        if (position >= 0 && position <= list.size() - 1) {
            return list.get(position);
        } else {
            // Extrapolate from the nearest end item, shifted by whole item widths
            PositionData result = new PositionData();
            int offset = position;
            PositionData reference;
            if (offset < 0) {
                reference = list.get(0);
            } else {
                offset = offset - list.size() + 1;
                reference = list.get(list.size() - 1);
            }
            result.left = reference.left + offset * reference.width();
            result.top = reference.top;
            result.right = reference.right + offset * reference.width();
            result.bottom = reference.bottom;
            result.contentLeft = reference.contentLeft + offset * reference.width();
            result.contentTop = reference.contentTop;
            result.contentRight = reference.contentRight + offset * reference.width();
            result.contentBottom = reference.contentBottom;

            return result;
        }
    }

    private void dispatchPositionOffset(int position, float positionOffset, int positionOffsetPixels) {
        for (MagicIndicator indicator : indicators) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    private void dispatchScrollState(int state) {
        for (MagicIndicator indicator : indicators) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    private void dispatchPageSelected(int position) {
        for (MagicIndicator indicator : indicators) {
            indicator.onPageSelected(position);
        }
    }

    public void setCurrentItemSmooth(int index) {
        selectItem(index, true);
    }

    public void addIndicator(MagicIndicator indicator) {
        indicators.add(indicator);
    }

    /**
     * Selecting the current index does nothing, not even a callback.
     */
    public void selectItem(int index, boolean fromUser) {
        if (currentIndex == index) {
            return;
        }

        float startValue = currentIndex;
        if (fromUser) {
            // Settling (2) is announced only if no animation is already running, so retargeting
            // mid-animation does not send it twice.
            if (animator == null || !animator.isRunning()) {
                // settling
                dispatchScrollState(2);
            }

            dispatchPageSelected(index);

            // Retargets from the in-flight value: if an animation from 0 to 3 is at 1.5 when index
            // 1 is chosen, the new one runs from 1.5 to 1.
            if (animator != null) {
                startValue = (Float) animator.getAnimatedValue();
                animator.cancel();
                animator = null;
            }

            animator = new ValueAnimator();
            animator.setFloatValues(startValue, index);
            animator.addUpdateListener(updateListener);
            animator.addListener(animatorListener);
            animator.setInterpolator(interpolator);
            animator.setDuration(duration);
            animator.start();
        } else {
            dispatchPageSelected(index);

            if (animator != null && animator.isRunning()) {
                // currentIndex still holds the previous target here, so mid-flight indicators snap
                // to it before going idle at the new index.
                dispatchPositionOffset(currentIndex, 0, 0);
            }

            // idle
            dispatchScrollState(0);
            dispatchPositionOffset(index, 0, 0);
        }

        // Updated last because both branches above read the previous value.
        currentIndex = index;
    }

    public void setDuration(int duration) {
        // Takes effect on the next animation; one already running keeps its duration.
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        // A null interpolator restores the default rather than being stored.
        if (interpolator == null) {
            this.interpolator = new AccelerateDecelerateInterpolator();
        } else {
            this.interpolator = interpolator;
        }
    }
}

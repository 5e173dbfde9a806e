/*
 * Adapts the platform ViewPropertyAnimator of one View to the ViewAnimatorCompat interface. Every
 * method reads the animator through a weak reference and forwards the call while the animator is
 * still there. Once it has been collected, setters do nothing but still return this so call chains
 * keep working, start and cancel do nothing, and the two getters return NO_VALUE. setListener
 * converts the compat callback into a platform Animator.AnimatorListener.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;

public class ViewPropertyAnimatorWrapper extends ViewAnimatorCompat{

    /**
     * Returned by getDuration and getStartDelay when the animator has been collected.
     */
    private static final long NO_VALUE = -1;

    /**
     * The weak reference means the wrapper does not keep the animator, and the View it drives,
     * from being collected. After collection, every call below becomes a no-op.
     */
    private final WeakReference<ViewPropertyAnimator> animatorRef;

    public ViewPropertyAnimatorWrapper(View view){
        // view.animate() is read once here, and later calls reuse that animator rather than asking
        // the View again.
        animatorRef = new WeakReference<>(view.animate());
    }

    /**
     * alphaBy adds to the current alpha, while alpha sets an absolute target. The same By versus
     * absolute pairing holds for rotation, scale and translation below.
     */
    @Override
    public ViewAnimatorCompat alphaBy(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        // A missing animator skips the call without error. The wrapper is returned either way so
        // chained calls continue.
        if(null != animator) {
            animator.alphaBy(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat alpha(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if(null != animator){
            animator.alpha(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat rotation(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if(null != animator){
            animator.rotation(value);
        }
        return this;
    }

    @Override
    public void start() {
        // With no animator, start does nothing, so no listener callbacks fire.
        ViewPropertyAnimator animator = animatorRef.get();
        if(null != animator){
            animator.start();
        }
    }

    @Override
    public long getDuration() {
        ViewPropertyAnimator animator = animatorRef.get();
        if(null != animator){
            // The duration in milliseconds, as reported by the platform animator.
            return animator.getDuration();
        }
        // A result of -1 here means there is no animator, which callers should not treat as a
        // zero-length animation.
        return NO_VALUE;
    }

    @Override
    public long getStartDelay() {
        ViewPropertyAnimator animator = animatorRef.get();
        if(null != animator){
            // The start delay follows the same rule, falling back to NO_VALUE.
            return animator.getStartDelay();
        }
        return NO_VALUE;
    }

    @Override
    public ViewAnimatorCompat rotationBy(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if(null != animator){
            animator.rotationBy(value);
        }
        return this;
    }

    /**
     * rotationX and rotationY turn the view around its horizontal and vertical axes, while
     * rotation turns it within its own plane.
     */
    @Override
    public ViewAnimatorCompat rotationX(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if(null != animator){
            animator.rotationX(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat rotationXBy(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if(null != animator){
            animator.rotationXBy(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat rotationY(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if(null != animator){
            animator.rotationY(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat rotationYBy(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if(null != animator){
            animator.rotationYBy(value);
        }
        return this;
    }

    /**
     * Scale values are factors of the view's size around its pivot, where 1 means unscaled.
     */
    @Override
    public ViewAnimatorCompat scaleX(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if(null != animator){
            animator.scaleX(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat scaleXBy(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if(null != animator){
            animator.scaleXBy(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat scaleY(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if(null != animator){
            animator.scaleY(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat scaleYBy(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if(null != animator){
            animator.scaleYBy(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat setInterpolator(Interpolator value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if(null != animator){
            animator.setInterpolator(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat setStartDelay(long value) {
        // The delay is in milliseconds and counts from start to the beginning of the animation.
        ViewPropertyAnimator animator = animatorRef.get();
        if(null != animator){
            animator.setStartDelay(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat setListener(AnimationEvents.AnimationCallback listener) {
        // A final copy lets the anonymous listener capture it.
        final AnimationEvents.AnimationCallback listener2 = listener;
        ViewPropertyAnimator animator = animatorRef.get();
        if(null != animator){
            if(null == listener2){
                // A null listener clears whatever listener the animator had.
                animator.setListener(null);
            }else{
                // Each platform event is forwarded to the compat callback with null in place of
                // the Animator, so the callback never receives the platform object.
                animator.setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        listener2.onAnimationStart(null);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        listener2.onAnimationEnd(null);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        listener2.onAnimationCancel(null);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                        listener2.onAnimationRepeat(null);
                    }
                });
            }
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat translationX(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if(null != animator){
            animator.translationX(value);
        }
        return this;
    }

    @Override
    public void cancel() {
        // With a collected animator, cancel does nothing.
        ViewPropertyAnimator animator = animatorRef.get();
        if(null != animator){
            animator.cancel();
        }
    }

    @Override
    public ViewAnimatorCompat setDuration(long value) {
        // The duration is in milliseconds and applies to animations started afterwards.
        ViewPropertyAnimator animator = animatorRef.get();
        if(null != animator){
            animator.setDuration(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat translationXBy(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if(null != animator){
            animator.translationXBy(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat translationY(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if(null != animator){
            animator.translationY(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat translationYBy(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if(null != animator){
            animator.translationYBy(value);
        }
        return this;
    }

    /**
     * translationZ offsets the view along the z axis, adding to its elevation.
     */
    @Override
    public ViewAnimatorCompat translationZ(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if(null != animator){
            animator.translationZ(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat translationZBy(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if(null != animator){
            animator.translationZBy(value);
        }
        return this;
    }

    /**
     * x and y animate to absolute positions within the parent, whereas translationX and
     * translationY set an offset from the laid-out position.
     */
    @Override
    public ViewAnimatorCompat x(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if(null != animator){
            animator.x(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat y(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if(null != animator){
            animator.y(value);
        }
        return this;
    }
}

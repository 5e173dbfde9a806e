package unnamed;

import android.os.Build;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.WeakHashMap;

/**
 * Animates a View, choosing the implementation by the API level of the device.
 */
public abstract class ViewAnimatorCompat {

    private static final WeakHashMap<View, ViewAnimatorCompat> instances = new WeakHashMap<>(0);

    /**
     * Animates the view {@code view}.
     *
     * @param view view to animate.
     * @return the animator instance.
     */
    public static ViewAnimatorCompat getInstance(View view) {
        final WeakHashMap<View, ViewAnimatorCompat> instances = ViewAnimatorCompat.instances;
        ViewAnimatorCompat instance = instances.get(view);
        if (instance == null) {
            int SDK = Integer.valueOf(Build.VERSION.SDK);
            if (SDK >= 14) {
                instance = new ViewPropertyAnimatorWrapper(view);
            } else if (SDK >= 11) {
                instance = new ApiV11Animator(view);
            } else {
                instance = new LegacyAnimator(view);
            }
            instances.put(view, instance);
        }
        return instance;
    }

    /************
     * Rotation *
     ************/

    /**
     * Animate rotation to the {@code degrees} value.
     *
     * @param degrees degree amount.
     * @return current instance.
     */
    public abstract ViewAnimatorCompat rotation(float degrees);

    /**
     * Animate rotation by the {@code degrees} value.
     *
     * @param degrees degree amount.
     * @return current instance.
     */
    public abstract ViewAnimatorCompat rotationBy(float degrees);

    /**
     * Animate rotationX to the {@code degrees} value.
     *
     * @param degrees degree amount.
     * @return current instance.
     */
    public abstract ViewAnimatorCompat rotationX(float degrees);

    /**
     * Animate rotationX by the {@code degrees} value.
     *
     * @param degrees degree amount.
     * @return current instance.
     */
    public abstract ViewAnimatorCompat rotationXBy(float degrees);

    /**
     * Animate rotationY to the {@code degrees} value.
     *
     * @param degrees degree amount.
     * @return current instance.
     */
    public abstract ViewAnimatorCompat rotationY(float degrees);

    /**
     * Animate rotationY by the {@code degrees} value.
     *
     * @param degrees degree amount.
     * @return current instance.
     */
    public abstract ViewAnimatorCompat rotationYBy(float degrees);

    /*******
     * Alpha *
     ********/

    /**
     * Animate alpha to the {@code value} value.
     *
     * @param value alpha value.
     * @return current instance.
     */
    public abstract ViewAnimatorCompat alpha(float value);

    /**
     * Animate alpha by the {@code value} value.
     *
     * @param value alpha value.
     * @return current instance.
     */
    public abstract ViewAnimatorCompat alphaBy(float value);

    /***************
     * Translation *
     ***************/

    /**
     * Animate translationX to the {@code value} value.
     *
     * @param value translationX value.
     * @return current instance.
     */
    public abstract ViewAnimatorCompat translationX(float value);

    /**
     * Animate translationX by the {@code value} value.
     *
     * @param value translationX value.
     * @return current instance.
     */
    public abstract ViewAnimatorCompat translationXBy(float value);

    /**
     * Animate translationY to the {@code value} value.
     *
     * @param value translationY value.
     * @return current instance.
     */
    public abstract ViewAnimatorCompat translationY(float value);

    /**
     * Animate translationY by the {@code value} value.
     *
     * @param value translationY value.
     * @return current instance.
     */
    public abstract ViewAnimatorCompat translationYBy(float value);

    /**
     * Animate translationZ to the {@code value} value.
     *
     * @param value translationZ value.
     * @return current instance.
     */
    public abstract ViewAnimatorCompat translationZ(float value);

    /**
     * Animate translationZ by the {@code value} value.
     *
     * @param value translationZ value.
     * @return current instance.
     */
    public abstract ViewAnimatorCompat translationZBy(float value);

    /*********
     * Scale *
     *********/

    /**
     * Animate scaleX to the {@code value} value.
     *
     * @param value scale value.
     * @return current instance.
     */
    public abstract ViewAnimatorCompat scaleX(float value);

    /**
     * Animate scaleX by the {@code value} value.
     *
     * @param value scale value.
     * @return current instance.
     */
    public abstract ViewAnimatorCompat scaleXBy(float value);

    /**
     * Animate scaleY to the {@code value} value.
     *
     * @param value scale value.
     * @return current instance.
     */
    public abstract ViewAnimatorCompat scaleY(float value);

    /**
     * Animate scaleY by the {@code value} value.
     *
     * @param value scale value.
     * @return current instance.
     */
    public abstract ViewAnimatorCompat scaleYBy(float value);


    /**
     * Animate x to the {@code value} value.
     *
     * @param value x value.
     * @return current instance.
     */
    public abstract ViewAnimatorCompat x(float value);

    /**
     * Animate y to the {@code value} value.
     *
     * @param value y value.
     * @return current instance.
     */
    public abstract ViewAnimatorCompat y(float value);

    /********
     * Misc *
     ********/

    /**
     * Set the duration of the animation.
     *
     * @param duration duration of the animation.
     * @return current instance.
     */
    public abstract ViewAnimatorCompat setDuration(long duration);

    /**
     * Set the start delay of the animation.
     *
     * @param delay start delay of the animation.
     * @return current instance.
     */
    public abstract ViewAnimatorCompat setStartDelay(long delay);

    /**
     * Set the interpolator of the value animator.
     *
     * @param interpolator interpolator to use.
     * @return current instance.
     */
    public abstract ViewAnimatorCompat setInterpolator(Interpolator interpolator);

    /********************
     * abstract Methods *
     ********************/

    /**
     * Set the animation listener.
     *
     * @param listener listener.
     * @return current instance.
     */
    public abstract ViewAnimatorCompat setListener(AnimationEvents.AnimationCallback listener);

    /**
     * Cancel running animations.
     */
    public abstract void cancel();

    /**
     * Start the animation
     */
    public abstract void start();

    /**
     * Get the duration of the animation.
     *
     * @return the duration.
     */
    public abstract long getDuration();

    /**
     * Get the start delay.
     *
     * @return the start delay.
     */
    public abstract long getStartDelay();
}

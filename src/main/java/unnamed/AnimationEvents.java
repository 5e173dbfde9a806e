package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An animation or transition that tells its callbacks when it starts, ends, is cancelled, repeats or resumes.
 */
public abstract class AnimationEvents {
    protected final List<AnimationCallback> callbacks = new ArrayList<>();

    public AnimationEvents addListener(AnimationCallback callback) {
        callbacks.add(callback);
        return this;
    }

    public AnimationEvents removeListener(AnimationCallback callback) {
        callbacks.remove(callback);
        return this;
    }

    /**
     * Callbacks of an animation (start, end, cancel, repeat) and of a transition (start, end, cancel, resume).
     */
    public interface AnimationCallback {
        void onAnimationStart(AnimationEvents animation);

        void onAnimationEnd(AnimationEvents animation);

        void onAnimationCancel(AnimationEvents animation);

        void onAnimationRepeat(AnimationEvents animation);

        void onTransitionStart(AnimationEvents transition);

        void onTransitionEnd(AnimationEvents transition);

        void onTransitionCancel(AnimationEvents transition);

        void onTransitionResume(AnimationEvents transition);
    }
}

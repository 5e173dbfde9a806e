/*
 * Abstract adapter with empty bodies for all four transition callbacks, so subclasses override
 * only those they need.
 */
package unnamed;

public abstract class TransitionListenerAdapter implements AnimationEvents.AnimationCallback {

    @Override
    public void onTransitionStart(AnimationEvents animationEvents) {

    }

    @Override
    public void onTransitionEnd(AnimationEvents animationEvents) {

    }

    @Override
    public void onTransitionCancel(AnimationEvents animationEvents) {

    }

    @Override
    public void onTransitionResume(AnimationEvents animationEvents) {

    }
}

/*
 * Adapts a Supplier2<VoidResult> to Animator.AnimatorListener. It runs the supplier each time the
 * observed animator reports its end, and does nothing on start, repeat or cancel.
 */
package com.lorvaria.cleaner.widget

import android.animation.Animator
import unnamed.Supplier2
import unnamed.VoidResult

class AnimationEndListener(val action: Supplier2<VoidResult>) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        action.invoke()
    }

    override fun onAnimationCancel(animator: Animator) {
    }


    override fun onAnimationStart(animator: Animator) {
    }
}

/*
 * Wraps a Supplier2<VoidResult> as an Animator.AnimatorListener that invokes it when the animation
 * ends, and ignores start, repeat and cancel events.
 */
package com.lorvaria.cleaner.widget

import android.animation.Animator
import unnamed.Supplier2
import unnamed.VoidResult

class ScanEndListener(private val action: Supplier2<VoidResult>) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        action.invoke()
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }
}

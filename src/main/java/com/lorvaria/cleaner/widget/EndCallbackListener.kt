/*
 * An Animator listener whose only action is to run the stored Supplier2 callback when the
 * animation ends; start, cancel and repeat events are ignored.
 */
package com.lorvaria.cleaner.widget

import android.animation.Animator
import unnamed.Supplier2
import unnamed.VoidResult

class EndCallbackListener(callback: Supplier2<VoidResult>) : Animator.AnimatorListener {
    private val callback = callback

    override fun onAnimationStart(animation: Animator?) {

    }

    override fun onAnimationEnd(animation: Animator?) {
        callback.invoke()
    }

    override fun onAnimationCancel(animation: Animator?) {

    }

    override fun onAnimationRepeat(animation: Animator?) {

    }

}

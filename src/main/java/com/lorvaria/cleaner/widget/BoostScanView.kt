/*
 * Custom LinearLayout that shows the boost scan. startScan plays a Lottie scan animation and spins
 * two rotation images for five one-second turns. When the second spinner ends, the view hands the
 * software-count view to the registered ScanCallback, shows a memory percentage and the app count,
 * hides both spinners and runs the caller's onFinish. The app count comes from the QuickenModel
 * shared through ViewModelProvider with the hosting NewQuickenActivity. It is refreshed on every
 * Lottie repeat and once more at the end.
 */
package com.lorvaria.cleaner.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.boost.model.QuickenModel
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity
import kotlinx.android.synthetic.main.view_boost_scan_layout.view.*
import unnamed.StringDecoder
import unnamed.Supplier2
import unnamed.VoidResult

class BoostScanView(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {
    interface ScanCallback {
        fun onSoftwareViewReady(view: TextView)
    }

    /**
     * Optional receiver of onSoftwareViewReady; it stays null until setCallBack is called, and
     * while it is null the notification is skipped.
     */
    private var callBack: ScanCallback? = null

    /**
     * Lazy, so the synthetic iv_rotation lookup happens only after init has inflated the layout;
     * the animator drives the named float property from 0 to 360.
     */
    val rotationAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(iv_rotation, StringDecoder.decode(""), 0f, 360f)
    }

    val rotationAnimator2: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(iv_rotation2, StringDecoder.decode(""), 0f, 360f)
    }

    val translationAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(
            ll_memory_acceleration, StringDecoder.decode(""),
            ll_memory_acceleration.translationX,
            (-ll_memory_acceleration.width).toFloat()
        )
    }

    val translationAnimator2: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(
            ll_software_acceleration, StringDecoder.decode(""),
            ll_memory_acceleration.translationX,
            (-ll_memory_acceleration.width).toFloat()
        )
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_boost_scan_layout, this, true)
    }

    fun setCallBack(callBack: ScanCallback?) {
        this.callBack = callBack
    }

    /**
     * The hosting context must be a NewQuickenActivity so that the same QuickenModel instance is
     * obtained. With any other context, or with a null or empty appList, tv_software keeps its
     * current text. With 7 apps the text becomes "7款".
     */
    private fun updateSoftwareCount() {
        if (context != null && context is NewQuickenActivity) {
            val model = ViewModelProvider(context as NewQuickenActivity).get(QuickenModel::class.java)
            if (model.appList.value != null && (model.appList.value?.size ?: 0) > 0) {
                tv_software.text = "${model.appList.value?.size}款"
            }
        }
    }



    private fun startTranslationAnimations(onFinish: Supplier2<VoidResult>) {
        translationAnimator.duration = 500
        translationAnimator2.duration = 500
        translationAnimator.startDelay = 250
        translationAnimator.start()
        translationAnimator2.startDelay = 500
        translationAnimator2.start()
        translationAnimator2.addListener(ScanEndListener(onFinish))
    }

    /**
     * 开始扫描动画结束监听器  扫描动画开始
     */
    fun startScan(onFinish: Supplier2<VoidResult>) {
        lottie_view_scan.playAnimation()
        // Each Lottie repeat refreshes the count, so any change to appList during the scan shows
        // up in tv_software.
        lottie_view_scan.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
                updateSoftwareCount()
            }

            override fun onAnimationEnd(animation: Animator?) {
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })

        // RESTART with repeatCount 4 gives five 0-to-360 turns of 1000 ms each, about 5 seconds in
        // total, at constant speed because of the linear interpolator.
        rotationAnimator.repeatMode = ValueAnimator.RESTART
        rotationAnimator.repeatCount = 4
        rotationAnimator.duration = 1000
        rotationAnimator.interpolator = LinearInterpolator()
        rotationAnimator.start()

        // Same timing as the first spinner; only this animator's end triggers the finish steps in
        // the listener below.
        rotationAnimator2.repeatMode = ValueAnimator.RESTART
        rotationAnimator2.repeatCount = 4
        rotationAnimator2.duration = 1000
        rotationAnimator2.start()
        rotationAnimator2.interpolator = LinearInterpolator()

        rotationAnimator2.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            @SuppressLint("")
            override fun onAnimationEnd(animation: Animator?) {
                // The callback receives tv_software before its count is refreshed and before it is
                // made visible.
                callBack?.onSoftwareViewReady(findViewById(R.id.tv_software))
                // random() on the inclusive range 10..18 picks one of nine whole percentages, for
                // example "13%".
                tv_memory_acceleration.text = "${(10..18).random()}%"
                iv_rotation.visibility = View.GONE
                updateSoftwareCount()
                tv_software.visibility = View.VISIBLE
                iv_rotation2.visibility = View.GONE
                // onFinish runs last, after every view update for the finished scan.
                onFinish.invoke()
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })

    }

    fun reset() {

    }

}

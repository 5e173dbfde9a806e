/*
 * Runs the boost screen animation: a Lottie rocket whose end fires the caller's callback, two icon
 * views that cycle through app icons, and a counter that falls to zero. startBoosting reads the
 * app list from a QuickenModel scoped to the NewQuickenActivity host, then schedules both icon
 * animations and the count animation over a fixed 4000 ms. Both icon animators share
 * appDatasIndex, so the two views take turns consuming entries from one list. The icons start at
 * alpha 0 until their animations begin.
 */
package com.lorvaria.cleaner.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.boost.model.QuickenModel
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity
import unnamed.AppContextHolder
import unnamed.AppInfo
import unnamed.StatisticsReporter2
import unnamed.StringDecoder
import unnamed.Supplier2
import unnamed.VoidResult

// 手机加速扫描,清理等界面
class BoostingView : LinearLayout {
    var mQuickModel: QuickenModel? = null
    var appDatas: ArrayList<AppInfo>? = null
    /**
     * A shared cursor into appDatas. Both icon animators advance it, and nothing here resets it.
     */
    var appDatasIndex = 0

    /**
     * This is the only constructor, so the view needs an AttributeSet, as it has when inflated
     * from XML.
     */
    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        LayoutInflater.from(context).inflate(R.layout.view_boosting_layout, this, true)
        findViewById<ImageView>(R.id.iv_boost_app_icon).alpha = 0f
        findViewById<ImageView>(R.id.iv_boost_app_icon2).alpha = 0f
    }

    /**
     * repeatCount = count means count + 1 passes. Each repeat swaps in the next app icon, so with
     * count 4 an icon shows up to 4 different apps.
     */
    private fun startIconAnimation(target: ImageView, duration: Long, startDelay: Long, count: Int) {
        if (count <= 0) {
            return
        }
        val iconAnimator = ObjectAnimator.ofFloat(target, StringDecoder.decode(""), 1f, 0f)
        iconAnimator.repeatCount = count
        iconAnimator.repeatMode = ValueAnimator.RESTART
        iconAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
                if (appDatas == null || appDatas!!.isEmpty()) {
                    return
                }
                // The index check stops at the end of the list; later repeats keep the last icon
                // shown.
                if (appDatas?.size ?: 0 > appDatasIndex) {
                    target?.let {
                        it.setImageDrawable(AppContextHolder.getAppIcon(it.context, appDatas!![appDatasIndex].packageName))//显示图标
                        appDatasIndex++
                    }
                }
            }

            override fun onAnimationStart(animation: Animator?) {
                // The first icon animation to start reveals the software row and its description.
                // Later starts find the row already visible.
                if (findViewById<LinearLayout>(R.id.ll_boost_software).visibility == View.GONE) {
                    findViewById<LinearLayout>(R.id.ll_boost_software).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_boost_desc).visibility = View.VISIBLE
                }
            }

            override fun onAnimationEnd(animation: Animator?) {}
            override fun onAnimationCancel(animation: Animator?) {}
        })


        // All four animators share repeatCount, and the AnimatorSet's duration is applied to each
        // of them, so the scale and translation stay in step with each icon swap.
        val scalex = ObjectAnimator.ofFloat(target, StringDecoder.decode(""), 1f, 1.1f, 0.8f)
        scalex.repeatCount = count
        val scaley = ObjectAnimator.ofFloat(target, StringDecoder.decode(""), 1f, 1.1f, 0.8f)
        scaley.repeatCount = count
        val translate = ObjectAnimator.ofFloat(target, StringDecoder.decode(""), 0f, -100f)
        translate.repeatCount = count
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(iconAnimator, scalex, scaley, translate)
        animatorSet.duration = duration
        animatorSet.setStartDelay(startDelay)
        animatorSet.start()
        animatorSet.addListener(SetAnimatorListener())
    }

    /**
     * Counts down from count to 0 over duration, after a 400 ms delay. For example, 10 apps shows
     * 10 and falls to 0 across 4 s.
     */
    private fun startCountAnimation(duration: Long, count: Int) {
        if (count == 0) {
            return
        }
        val animator = ValueAnimator.ofInt(count, 0)
        animator.duration = duration
        animator.setStartDelay(400)
        animator.start()
        animator.addUpdateListener { animation ->
            run {
                findViewById<TextView>(R.id.tv_software).text = animation.animatedValue.toString()
            }
        }
    }

    // 开始加速
    fun startBoosting(callback: Supplier2<VoidResult>) {
        StatisticsReporter2.reportEvent(StringDecoder.decode(""))

        findViewById<LottieAnimationView>(R.id.lottie_view_rocket).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.lottie_view_rocket).playAnimation()
        // The callback fires when the rocket animation ends, whether or not the icon animations
        // ran.
        findViewById<LottieAnimationView>(R.id.lottie_view_rocket).addAnimatorListener(
            EndCallbackListener(
                callback
            )
        )


        // Only a NewQuickenActivity host supplies a model. With any other host, mQuickModel keeps
        // its earlier value, and if that is null the method returns after starting the rocket.
        if (context != null && context is NewQuickenActivity) {
            mQuickModel = ViewModelProvider(context as NewQuickenActivity).get(QuickenModel::class.java)
            findViewById<TextView>(R.id.tv_software).text =
                "${if (mQuickModel != null && mQuickModel?.appList != null && mQuickModel?.appList?.value != null) mQuickModel?.appList?.value?.size else 0}款"
        }

        appDatas = mQuickModel?.appList?.value
        if (appDatas == null) {
            return
        }

        findViewById<TextView>(R.id.tv_software).text = "${if (appDatas != null) appDatas?.size else 0}"
        // Integer half of the list. For example, 9 apps gives 4, which is 1000 ms per pass. A
        // single app gives 0, so only the rocket plays.
        val count = if (appDatas != null) appDatas?.size!! / 2 else 0
        if (count == 0) {
            return
        }
        // 时间
        val duration = (4000 / count).toLong()
        // The 100 ms and 500 ms delays stagger the two icon views so their swaps do not happen at
        // the same time.
        startIconAnimation(findViewById(R.id.iv_boost_app_icon), duration, 100, count)
        startIconAnimation(findViewById(R.id.iv_boost_app_icon2), duration, 500, count)
        startCountAnimation(4000, if (appDatas != null) appDatas!!.size else 0)
    }

    fun reset(){
    }

}

/*
 * Custom LinearLayout that inflates the finish-screen layout into itself. showFinishAnimation
 * fills in the title texts, shows the Lottie finish animation and its description block, and
 * decides whether the ad row appears. The caller's callback is wrapped in an AnimationEndListener
 * so that it runs when the Lottie animation ends.
 */
package com.lorvaria.cleaner.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.boost.model.QuickenModel
import kotlinx.android.synthetic.main.animation_finish_view_layout.view.*
import unnamed.AppInfo
import unnamed.ContextChecker
import unnamed.Supplier2
import unnamed.VoidResult

class AnimationFinishView(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.animation_finish_view_layout, this, true)
    }

    fun showFinishAnimation(onFinish: Supplier2<VoidResult>, title: String?, subTitle: String?,  showAd: Boolean) {
        // toString() on a null String? yields the text "null", so a null title or subtitle shows
        // that word instead of staying blank.
        tv_title.text = title.toString()
        tv_sub_title.text = subTitle.toString()
        lottieview_finish.visibility = View.VISIBLE
        ll_boost_finish_desc.visibility = View.VISIBLE

        // The ContextChecker ad-disabled check wins over showAd; only when it returns false does
        // showAd choose between VISIBLE and GONE.
        if(ContextChecker.isAdDisabled(context)){
            ll_play_ad.visibility = View.GONE
        }else{
            ll_play_ad.visibility = if(showAd)View.VISIBLE else View.GONE
        }
        lottieview_finish.playAnimation()
        // Attaching the listener here makes onFinish run when the Lottie animation reports its
        // end, not when this method returns.
        lottieview_finish.addAnimatorListener(AnimationEndListener(onFinish))
        ll_boost_finish_desc.visibility = View.VISIBLE
    }

    var mQuickModel:QuickenModel? = null
    var appDatas:ArrayList<AppInfo>? = null
    var appDatasIndex = 0
    fun reset() {
    }

}

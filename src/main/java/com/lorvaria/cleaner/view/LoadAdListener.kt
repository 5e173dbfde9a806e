package com.lorvaria.cleaner.view

import android.app.Activity
import android.view.View
import com.lorvaria.cleaner.R
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import unnamed.ContextChecker

/** Ad of the short-video result card: shows its ad layout once loaded, keeps the plain card when there is none. */
class LoadAdListener(private val activity: Activity, private val resultView: ShortCleanResultView) : SimpleAdListener() {

    override fun onAdLoaded() {
        if (!ContextChecker.isActivityInvalid(activity)) {
            resultView.findViewById<View>(R.id.ad_layout).visibility = View.VISIBLE
        }
    }

    override fun onAdFailed(msg: String?) {
        resultView.findViewById<View>(R.id.ad_layout).visibility = View.GONE
    }
}

package com.lorvaria.cleaner.module.home.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import unnamed.ContextChecker

/** Shows a dialog's banner container once its ad has loaded, and hides it when there is none. */
class DeepCleanBannerListener(
    private val container: ViewGroup,
    private val dialog: Dialog,
    private val activity: Activity
) : SimpleAdListener() {

    override fun onAdLoaded() {
        if (!ContextChecker.isActivityInvalid(activity) && dialog.isShowing) {
            container.visibility = View.VISIBLE
        }
    }

    override fun onAdFailed(msg: String?) {
        container.visibility = View.GONE
    }
}

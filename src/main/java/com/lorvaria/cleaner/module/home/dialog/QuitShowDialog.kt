/*
 * Exit dialog that shows caller-supplied icon, title, body and button text, loads a banner ad and
 * preloads a full-screen quit ad. bindContent must follow construction: it stores closeAction,
 * wires the confirm button and starts both ad loads. configureWindow intercepts back presses: the
 * first shows a toast and opens a 5000 ms window, and a later press inside that window shows the
 * quit ad or retries loading it. The flags adRequested and adLoaded are shared by the key listener
 * and the ad callbacks, so only one quit-ad load is in flight at a time.
 */
package com.lorvaria.cleaner.module.home.dialog

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.view.RippleButtonView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest
import unnamed.BaseDialog
import unnamed.ContextChecker
import unnamed.DebugLog2
import unnamed.StatisticsReporter2
import unnamed.StringDecoder
import unnamed.Supplier2
import unnamed.VoidResult

class QuitShowDialog(val activity: FragmentActivity?) : BaseDialog(activity) {

    /**
     * Defaults to -1, which matches no branch in trackCloseAction, so closing before bindContent
     * reports nothing.
     */
    private var closeAction = -1

    private val logTag = StringDecoder.decode("")

    // 广告加载标志，防止重复加载
    private var adRequested = false
    /**
     * adRequested stays true from loadQuitAd until a close, load failure or show failure resets
     * it. adLoaded is true only from onAdLoaded until the next reset.
     */
    private var adLoaded = false
    /**
     * Stores the time of the last toast-showing press. Starting at 0 guarantees the first press
     * always falls outside the 5000 ms window.
     */
    private var lastBackPressTime: Long = 0L
    private var quitAdWorker: AdWorker? = null
    private var bannerAdWorker: AdWorker? = null

    /**
     * The close icon reports the stored closeAction and then dismisses. The ad container starts
     * GONE, and this class never makes it visible itself.
     */
    init {
        setContentView(R.layout.dialog_quit_show_layout)
        val iv_close = findViewById<ImageView>(R.id.iv_close)
        iv_close?.setOnClickListener { v ->
            trackCloseAction(closeAction)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        val fl_ad = findViewById<FrameLayout>(R.id.fl_ad)
        fl_ad.visibility = View.GONE
    }

    override fun configureWindow() {
        val window = window
        val layoutParams = window?.getAttributes()

        if (layoutParams != null) {
            layoutParams.gravity = Gravity.CENTER
        }
        if (layoutParams != null) {
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        }
        if (layoutParams != null) {
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        window?.setAttributes(layoutParams)

        setCanceledOnTouchOutside(false)
        // Consumes every back-key ACTION_DOWN by returning true, so back never dismisses the
        // dialog on its own. Other events return false. Example: a press at time T shows the toast
        // and records T. A press at T+3000 shows the loaded ad or calls loadQuitAd, and does not
        // move the window. A press at T+6000 shows the toast again and records the new time.
        setOnKeyListener(fun(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
            var isPress = false
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (System.currentTimeMillis() - lastBackPressTime < 5000) {
                        if (adLoaded) {
                            if (activity != null && quitAdWorker != null) {
                                quitAdWorker!!.show(activity)
                            }
                        } else {
                            // loadQuitAd returns at once while a request is pending, so repeated
                            // presses during loading start nothing new.
                            loadQuitAd()
                        }
                    } else {
                        ToastUtils.showShort(StringDecoder.decode(""))
                        lastBackPressTime = System.currentTimeMillis()
                    }
                    isPress = true
                }
            }
            return isPress
        })
    }

    /**
     * Null or empty text arguments and a null iconRes leave the layout defaults in place. The
     * confirm listener is attached only when buttonText is non-empty. That listener runs
     * confirmCallback before tracking and dismissing.
     */
    fun bindContent(
        closeAction: Int, iconRes: Int?,
        title: String?, content: String?,
        buttonText: String?, confirmCallback: Supplier2<VoidResult>
    ) {

        this.closeAction = closeAction

        if (iconRes != null && findViewById<ImageView>(R.id.iv_ic) != null) {
            findViewById<ImageView>(R.id.iv_ic).setImageResource(iconRes)
        }

        if (!TextUtils.isEmpty(title) && findViewById<TextView>(R.id.tv_title) != null) {
            findViewById<TextView>(R.id.tv_title).text = title.toString()
        }
        if (!TextUtils.isEmpty(content) && findViewById<TextView>(R.id.tv_content) != null) {
            findViewById<TextView>(R.id.tv_content).text = content.toString()
        }
        if (!TextUtils.isEmpty(buttonText) && findViewById<RippleButtonView>(R.id.tv_bt) != null) {
            findViewById<RippleButtonView>(R.id.tv_bt)?.tvBtn?.text = buttonText.toString()
            findViewById<RippleButtonView>(R.id.tv_bt).setOnClickListener { v ->
                confirmCallback.invoke()
                trackCloseAction(closeAction)
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }

        // 确定按钮不闪动
        findViewById<RippleButtonView>(R.id.tv_bt).startRipple()
        // Starting the ripple and stopping it immediately leaves the confirm button still.
        findViewById<RippleButtonView>(R.id.tv_bt).stopRipple()

        if (activity != null) {
            loadBannerAd(activity)
        }

        // Preloads the quit ad so that a second back press can show it at once.
        if (!adLoaded) {
            loadQuitAd()
        }
    }

    /**
     * Returns early when there is no container or ContextChecker rejects the activity. The worker
     * is built once with the container and reused, and each call loads it again.
     */
    private fun loadBannerAd(activity: Activity) {
        if (findViewById<FrameLayout>(R.id.fl_ad) == null) {
            return
        }
        val container = findViewById<FrameLayout>(R.id.fl_ad)
        if (ContextChecker.isActivityInvalid(activity) || container == null) return
        if (bannerAdWorker == null) {
            val request = SceneAdRequest(StringDecoder.decode(""))
            val adWorkerParams = AdWorkerParams()
            adWorkerParams.setBannerContainer(container)
            bannerAdWorker = AdWorker(activity, request, adWorkerParams, DeepCleanBannerListener(container, this, activity))
        }
        if (bannerAdWorker != null) {
            bannerAdWorker!!.load()
        }
    }

    private fun loadQuitAd() {

        // onAdLoaded leaves adRequested true, so no reload starts while a loaded ad is waiting.
        if (adRequested) {
            return
        }

        adRequested = true
        adLoaded = false

        val request = SceneAdRequest(StringDecoder.decode(""))
        val adWorkerParams = AdWorkerParams()

        // activity is a val, so a null activity means this returns every time after setting
        // adRequested.
        if (activity == null) {
            return
        }

        quitAdWorker = AdWorker(activity, request, adWorkerParams, object : SimpleAdListener() {

            // Closing the shown ad resets both flags so a later bind or back press can load a
            // fresh one. It then calls goToHome.
            override fun onAdClosed() {
                super.onAdClosed()
                DebugLog2.debug("$logTag${StringDecoder.decode("")}")
                adRequested = false
                adLoaded = false
                goToHome()
            }

            // Load and show failures reset both flags, so the next back press inside the window
            // calls loadQuitAd again.
            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                DebugLog2.debug("$logTag${StringDecoder.decode("")}$msg")
                adRequested = false
                adLoaded = false
            }

            override fun onAdLoaded() {
                DebugLog2.debug("$logTag${StringDecoder.decode("")}")
                adLoaded = true
            }

            override fun onAdShowFailed() {
                super.onAdShowFailed()
                DebugLog2.debug("$logTag${StringDecoder.decode("")}")
                adRequested = false
                adLoaded = false
            }

            override fun onAdShowed() {
                DebugLog2.debug("$logTag${StringDecoder.decode("")}")
                super.onAdShowed()
            }

            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                DebugLog2.debug("$logTag${StringDecoder.decode("")}")
                super.onAdShowFailed(errorInfo)
                DebugLog2.debug("$logTag${StringDecoder.decode("")}${errorInfo?.message}")
                adRequested = false
                adLoaded = false
            }
        })

        if (quitAdWorker != null) {
            quitAdWorker!!.load()
        }
    }

    /**
     * Dismisses only while the activity is alive, then starts an Intent with a decoded action and
     * category through the activity, if there is one.
     */
    private fun goToHome() {
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            dismiss()
        }
        val home = Intent(StringDecoder.decode(""))
        home.addCategory(StringDecoder.decode(""))
        activity?.startActivity(home)
    }

    // 弹窗关闭行为埋点
    private fun trackCloseAction(closeAction: Int) {
        // Each closeAction from 1 to 5 reports its own decoded pair. Any other value reports
        // nothing.
        when (closeAction) {
            1 -> StatisticsReporter2.report(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            2 -> StatisticsReporter2.report(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            3 -> StatisticsReporter2.report(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            4 -> StatisticsReporter2.report(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            5 -> StatisticsReporter2.report(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        }
    }

}

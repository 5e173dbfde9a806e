/*
 * Keeps one shared AdWorker for a single ad placement, preloads it and shows it later, tracking
 * progress in adState. loadAd checks the ad switches, clears the preload permission and builds the
 * worker with a listener that moves adState to loaded, failed or show-failed. showAd reads adState
 * to decide whether to show now, invoke callback at once, wait for the pending load, or start a
 * new load. waitingToShow links the two, so a load that finishes after showAd is shown from the
 * listener, and callback is invoked when the flow ends by a close or a failure.
 */
package com.lorvaria.cleaner.utils.ad

import android.app.Activity
import com.lorvaria.base.utils.LogUtils
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest
import unnamed.AppPrefs
import unnamed.AppStatus
import unnamed.EventTracker
import unnamed.FeatureFlags
import com.lorvaria.cleaner.module.launchad.StartupView.State
import unnamed.StatReporter
import unnamed.StringDecoder
import unnamed.Supplier2
import unnamed.VoidResult

object PreAd30006Util {

    /**
     * Created only while null inside loadAd and cleared only by destroyAd, so later loadAd calls
     * take the else branch and neither create nor load another worker until destroyAd runs.
     */
    private var adWorker: AdWorker? = null
    /**
     * When true, loadAd and showAd both return early without touching adState or invoking
     * callback.
     */
    var loadBlocked = false
    /**
     * Invoked when the ad flow ends: on close, on a load or show failure while a show is waiting,
     * or from showAd when there is nothing left to show.
     */
    var callback: Supplier2<VoidResult>? = null
    /**
     * Set by showAd when the ad is not ready yet and read by the listener, so a load that finishes
     * later shows the ad. The failure handlers clear it before invoking callback, so one wait
     * produces one notification; volatile makes writes visible across threads.
     */
    @Volatile private var waitingToShow = false
    // -1 idle, 0 loading, 1 loaded, 2 shown, 3 load failed, 4 show failed
    var adState = -1

    @JvmStatic
    @State
    fun doNothing() {}

    /**
     * Every guard returns before any state changes, so a rejected call leaves adState as it was; a
     * null activity returns without logging.
     */
    fun loadAd(activity: Activity?) {
        if (!AppPrefs.isAdEnabled()) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        if (loadBlocked) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        if (activity == null) return
        if (AppStatus.shouldSkip(activity) || FeatureFlags.isFlagEnabled()) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        if (!AppPrefs.isPreloadAllowed()) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        // Clearing the preload permission before loading makes any further loadAd stop at the
        // check above until the permission is set again elsewhere.
        AppPrefs.setPreloadAllowed(false)
        adState = 0
        StatReporter.report(StringDecoder.decode(""))
        if (adWorker == null) {
            val listener = object : SimpleAdListener() {
                override fun onAdLoaded() {
                    LogUtils.log(StringDecoder.decode("") + waitingToShow)
                    StatReporter.report(StringDecoder.decode(""))
                    adState = 1
                    // A showAd made during loading set waitingToShow, so the ad is shown as soon
                    // as it arrives and adState goes straight from 1 to 2.
                    if (waitingToShow) {
                        adState = 2
                        // Uses the activity captured from the loadAd call that built this
                        // listener, not the one passed to a later showAd.
                        adWorker?.show(activity)
                    }
                }

                override fun onAdFailed(message: String) {
                    super.onAdFailed(message)
                    LogUtils.log(StringDecoder.decode("") + message + ")")
                    StatReporter.report(StringDecoder.decode(""))
                    adState = 3
                    // Callback is only invoked here if a show was waiting; a failure during a
                    // plain preload is recorded in adState and reported when showAd later sees
                    // state 3.
                    if (waitingToShow) {
                        waitingToShow = false
                        callback?.invoke()
                    }
                }

                override fun onAdShowed() {
                    LogUtils.log(StringDecoder.decode(""))
                    super.onAdShowed()
                    StatReporter.report(StringDecoder.decode(""))
                }

                override fun onAdClosed() {
                    LogUtils.log(StringDecoder.decode(""))
                    super.onAdClosed()
                    StatReporter.report(StringDecoder.decode(""))
                    EventTracker.trackEvent(StringDecoder.decode(""))
                    // Invokes callback whether or not waitingToShow is set, so closing the ad
                    // always ends the flow for the caller.
                    callback?.invoke()
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    super.onAdShowFailed(errorInfo)
                    StatReporter.report(StringDecoder.decode(""))
                    LogUtils.log(StringDecoder.decode("") + errorInfo?.message + ')')
                    adState = 4
                    if (waitingToShow) {
                        waitingToShow = false
                        callback?.invoke()
                    }
                }

                override fun onAdShowFailed() {
                    super.onAdShowFailed()
                    LogUtils.log(StringDecoder.decode(""))
                    StatReporter.report(StringDecoder.decode(""))
                    adState = 4
                    if (waitingToShow) {
                        waitingToShow = false
                        callback?.invoke()
                    }
                }
            }
            val params = AdWorkerParams()
            params.bannerContainer = null
            val request = SceneAdRequest(StringDecoder.decode(""))
            adWorker = AdWorker(activity, request, params, listener)
            adWorker?.load()
        } else {
            LogUtils.log(StringDecoder.decode(""))
        }
    }

    fun destroyAd() {
        adWorker?.destroy()
        adWorker = null
    }

    fun showAd(activity: Activity?) {
        if (activity == null) return
        if (!AppPrefs.isAdEnabled()) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        if (loadBlocked) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        if (AppStatus.shouldSkip(activity) || FeatureFlags.isFlagEnabled()) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        StatReporter.report(StringDecoder.decode(""))
        // Example: state 1 shows at once and becomes 2; state 0 sets waitingToShow so onAdLoaded
        // shows it; state 3 or 4 invokes callback immediately; -1 starts a new load with
        // waitingToShow already set.
        when (adState) {
            3, 4 -> {
                StatReporter.report(StringDecoder.decode(""))
                callback?.invoke()
            }
            1 -> {
                adState = 2
                StatReporter.report(StringDecoder.decode(""))
                adWorker?.show(activity)
                LogUtils.log(StringDecoder.decode(""))
            }
            // State 2 means the ad was already shown, so the caller is released through callback
            // without showing it again.
            2 -> callback?.invoke()
            0, 1 -> {
                waitingToShow = true
                LogUtils.log(StringDecoder.decode(""))
            }
            else -> {
                // Setting waitingToShow before loadAd lets the new listener show the ad as soon as
                // it loads; if loadAd rejects the call at a guard, adState stays -1.
                waitingToShow = true
                StatReporter.report(StringDecoder.decode(""))
                loadAd(activity)
                LogUtils.log(StringDecoder.decode(""))
            }
        }
    }
}

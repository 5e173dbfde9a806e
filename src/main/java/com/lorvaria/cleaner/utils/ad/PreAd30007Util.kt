/*
 * Manages one shared AdWorker for a second placement, using loaded, loading and showRequested
 * flags instead of a numeric state. loadAd checks the ad switches and skip conditions, marks
 * loading and builds the worker with a listener that, on load, shows the ad only if a show was
 * requested and the context is an Activity. showAd consumes the preload permission, then shows a
 * loaded ad, flags a pending request during loading, or starts a load. The listener drops the
 * worker on load failure, close and show failure so the next loadAd builds a fresh one.
 */
package com.lorvaria.cleaner.utils.ad

import android.app.Activity
import android.content.Context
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
import unnamed.MetadataHolder
import unnamed.StringDecoder

object PreAd30007Util {

    private var adWorker: AdWorker? = null
    /**
     * True from onAdLoaded until the next reset; showAd uses it to show immediately.
     */
    private var loaded = false
    /**
     * Set by each loadAd call that passes its guards and cleared by every listener callback.
     */
    private var loading = false
    /**
     * Read by onAdLoaded to decide whether to show; volatile so a write from showAd is visible to
     * the listener's thread.
     */
    @Volatile private var showRequested = false

    /**
     * Leaves loading untouched; every caller clears it separately.
     */
    private fun resetState() {
        loaded = false
        showRequested = false
    }

    fun destroyAd() {
        adWorker?.destroy()
        adWorker = null
    }

    fun loadAd(context: Context?, autoShow: Boolean) {
        if (context == null) return
        // When ads are off or marked not showable, the show permission is also cleared before
        // returning.
        if (!AppPrefs.isAdEnabled() || !MetadataHolder.getMetadata().config.isAdShowable) {
            AppPrefs.setShowAllowed(false)
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        if (AppStatus.shouldSkip(context) || FeatureFlags.isFlagEnabled()) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        loading = true
        if (adWorker == null) {
            val listener = object : SimpleAdListener() {
                override fun onAdLoaded() {
                    loaded = true
                    loading = false
                    // Uses the context captured by loadAd, so a load started with a non-Activity
                    // context never shows automatically, even if showAd requested it.
                    val shouldShow = showRequested && context is Activity
                    LogUtils.log(StringDecoder.decode("") + shouldShow)
                    if (shouldShow) {
                        adWorker?.show(context as Activity)
                    }
                }

                override fun onAdFailed(message: String) {
                    super.onAdFailed(message)
                    // Dropping the worker makes the next loadAd create and load a new one instead
                    // of taking the reuse branch.
                    adWorker = null
                    resetState()
                    loading = false
                    LogUtils.log(StringDecoder.decode(""))
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                    LogUtils.log(StringDecoder.decode(""))
                    // After showing, loaded is cleared but the worker is kept, so loadAd during
                    // display takes the reuse branch until onAdClosed sets it to null.
                    resetState()
                    loading = false
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    LogUtils.log(StringDecoder.decode(""))
                    adWorker = null
                    resetState()
                    loading = false
                    EventTracker.trackEvent(StringDecoder.decode(""))
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo) {
                    super.onAdShowFailed(errorInfo)
                    LogUtils.log(StringDecoder.decode("") + errorInfo.message)
                    adWorker = null
                    resetState()
                    loading = false
                }
            }
            val params = AdWorkerParams()
            params.bannerContainer = null
            val request = SceneAdRequest(StringDecoder.decode(""))
            adWorker = AdWorker(context, request, params, listener)
            LogUtils.log(StringDecoder.decode(""))
            adWorker?.load()
        } else {
            LogUtils.log(StringDecoder.decode(""))
        }
    }

    fun showAd(activity: Activity?) {
        if (activity == null) return
        if (!AppPrefs.isAdEnabled() || !MetadataHolder.getMetadata().config.isAdShowable) {
            AppPrefs.setShowAllowed(false)
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        // The preload permission works as a one-time token here: without it showAd returns, and it
        // is cleared by every call that also passes the skip check below.
        if (!AppPrefs.isPreloadAllowed()) {
            AppPrefs.setPreloadAllowed(false)
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        if (AppStatus.shouldSkip(activity) || FeatureFlags.isFlagEnabled()) {
            LogUtils.log(StringDecoder.decode(""))
            return
        }
        AppPrefs.setPreloadAllowed(false)
        // Example: after onAdLoaded, loaded is true and the ad shows at once; while a load is in
        // flight, showRequested is set so onAdLoaded shows it; with neither, a new load starts
        // with the show already requested.
        when {
            loaded -> {
                showRequested = false
                adWorker?.show(activity)
                LogUtils.log(StringDecoder.decode(""))
            }
            loading -> {
                showRequested = true
                if (!loading) {
                    loadAd(activity, true)
                }
                LogUtils.log(StringDecoder.decode(""))
            }
            else -> {
                // Setting showRequested before loadAd ensures that even an immediate onAdLoaded
                // sees the request and shows the ad.
                showRequested = true
                loadAd(activity, true)
                LogUtils.log(StringDecoder.decode(""))
            }
        }
    }
}

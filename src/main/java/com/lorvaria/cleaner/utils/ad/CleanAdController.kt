/*
 * Drives three ad slots (splash, reward video and an "after" ad), each backed by one
 * AutoHandleAdWorker that initAds creates. Each slot keeps a ready flag, which onAdLoaded sets and
 * the click, close, finish and failure callbacks clear. It also keeps a pending flag and a caller
 * listener. A show call displays the ad at once if its slot is ready; otherwise it sets the
 * pending flag and starts a load, and onAdLoaded shows the ad when it arrives. Workers are null
 * until initAds runs, so show calls made earlier only record the listener and flags.
 */
package com.lorvaria.cleaner.utils.ad

import android.app.Activity
import android.view.ViewGroup
import com.lorvaria.cleaner.view.AutoHandleAdWorker
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import unnamed.StringDecoder

class CleanAdController {

    /**
     * Ready flag for the reward slot; showRewardVideo reads it to decide between showing now and
     * loading.
     */
    var showWhenLoaded = false
    var rewardWorker: AutoHandleAdWorker? = null

    var splashWorker: AutoHandleAdWorker? = null

    var afterWorker: AutoHandleAdWorker? = null


    var splashShowOnLoad = false
    /**
     * Pending flags: they are set when a show call has to load first and cleared only by a later
     * show call that finds the ad ready.
     */
    var rewardLoading = false
    var splashLoading = false
    var afterLoading = false
    var afterShowOnLoad = false

    /**
     * Each show call replaces its slot's listener, and the worker callbacks forward to whichever
     * listener is current when they fire.
     */
    var splashListener: SimpleAdListener? = null
    var rewardListener: SimpleAdListener? = null
    var afterListener: SimpleAdListener? = null

    /**
     * Does nothing once the worker exists, so the first activity and container passed in stay in
     * use.
     */
    private fun initAfterAd(activity: Activity, container: ViewGroup, positionId: String = StringDecoder.decode(""), ){
        if(afterWorker != null)
            return
        val params = AdWorkerParams()
        params.setBannerContainer(container)
        afterWorker = AutoHandleAdWorker(activity, positionId, params, object : SimpleAdListener() {
            override fun onAdLoaded() {
                // The anonymous listener captures the activity, so a load that finishes after the
                // activity is destroyed is ignored.
                if(activity.isDestroyed) return
                afterShowOnLoad = true
                afterListener?.onAdLoaded()
                if(afterLoading){
                    afterWorker?.show(activity)
                }
            }

            override fun onAdClicked() {
                afterShowOnLoad = false
                afterListener?.onAdClicked()
            }

            override fun onAdFailed(errMsg: String) {
                afterShowOnLoad = false
                afterListener?.onAdFailed(errMsg)
            }

            override fun onVideoFinish() {
                super.onVideoFinish()
                afterShowOnLoad = false
                afterListener?.onVideoFinish()
            }


            override fun onAdClosed() {
                super.onAdClosed()
                afterShowOnLoad = false
                afterListener?.onAdClosed()
            }
            override fun onAdShowFailed() {
                afterShowOnLoad = false
                afterListener?.onAdShowFailed()
            }
        })

    }

    /**
     * Sets no banner container, unlike the splash and after slots.
     */
    private fun initRewardVideoAd(activity: Activity, positionId: String = StringDecoder.decode(""), ){
        if(rewardWorker != null)
            return
        val params = AdWorkerParams()
        params.setBannerContainer(null)
        rewardWorker = AutoHandleAdWorker(activity, positionId, params, object : SimpleAdListener() {
            override fun onAdLoaded() {
                if(activity.isDestroyed) return
                showWhenLoaded = true
                rewardListener?.onAdLoaded()
                if(rewardLoading){
                    rewardWorker?.show(activity)
                }
            }
            override fun onAdClicked() {
                showWhenLoaded = false
                rewardListener?.onAdClicked()
            }

            override fun onRewardFinish() {
                super.onRewardFinish()
                showWhenLoaded = false
                rewardListener?.onRewardFinish()
            }

            override fun onAdFailed(errMsg: String) {
                showWhenLoaded = false
                rewardListener?.onAdFailed(errMsg)
            }

            override fun onAdClosed() {
                super.onAdClosed()
                showWhenLoaded = false
                rewardListener?.onAdClosed()
            }

            override fun onAdShowFailed() {
                showWhenLoaded = false
                rewardListener?.onAdShowFailed()
            }

        })
    }


    /**
     * Same pattern as the other slots, but the container is cleared when the video finishes or the
     * ad closes.
     */
    private fun initSplashAd(activity: Activity, container: ViewGroup, positionId: String = StringDecoder.decode(""), ){
        if(splashWorker != null)
            return
        val params = AdWorkerParams()
        params.setBannerContainer(container)
        splashWorker = AutoHandleAdWorker(activity, positionId, params, object : SimpleAdListener() {
            override fun onAdLoaded() {
                if(activity.isDestroyed) return
                splashShowOnLoad = true
                splashListener?.onAdLoaded()
                if(splashLoading){
                    splashWorker?.show(activity)
                }
            }

            override fun onAdClicked() {
                splashShowOnLoad = false
                splashListener?.onAdClicked()
            }

            override fun onVideoFinish() {
                super.onVideoFinish()
                splashShowOnLoad = false
                container.removeAllViews()
                splashListener?.onVideoFinish()
            }

            override fun onAdFailed(errMsg: String) {
                splashShowOnLoad = false
                splashListener?.onAdFailed(errMsg)
            }

            override fun onAdClosed() {
                super.onAdClosed()
                splashShowOnLoad = false
                splashListener?.onAdClosed()
                // Closing destroys and nulls the splash worker, so showSplashAd does nothing until
                // initAds runs again.
                destroySplashWorker()
                container.removeAllViews()
            }

            override fun onAdShowFailed() {
                splashShowOnLoad = false
                splashListener?.onAdShowFailed()
            }
        })
    }

    /**
     * The after worker and all flags are left as they are.
     */
    fun destroyRewardAndSplashWorkers(){
        rewardWorker?.destroy()
        rewardWorker = null
        splashWorker?.destroy()
        splashWorker = null
    }

    fun destroySplashWorker(){
        splashWorker?.destroy()
        splashWorker = null
    }

    /**
     * The splash and after slots share the same container.
     */
    fun initAds(activity: Activity, container: ViewGroup){
        initSplashAd(activity, container)
        initRewardVideoAd(activity)
        initAfterAd(activity, container)
    }


    /**
     * Example: the first call arrives with nothing loaded, so it sets rewardLoading and calls
     * load(). onAdLoaded then sets showWhenLoaded and shows the ad because rewardLoading is set.
     * After the ad closes, showWhenLoaded is false again, so the next call loads again.
     */
    fun showRewardVideo(activity: Activity, l: SimpleAdListener){
        rewardListener = l
        if(showWhenLoaded){
            rewardLoading = false
            rewardWorker?.show(activity)
        }else{
            rewardLoading = true
            rewardWorker?.load()
        }
    }

    fun showAfterAd(activity: Activity, listener: SimpleAdListener){
        afterListener = listener
        if(afterShowOnLoad){
            afterLoading = false
            afterWorker?.show(activity)
        }else{
            afterLoading = true
            afterWorker?.load()
        }
    }

    /**
     * Mirrors showRewardVideo for the splash slot.
     */
    fun showSplashAd(activity: Activity, l: SimpleAdListener){
        splashListener = l
        if(splashShowOnLoad){
            splashLoading = false
            splashWorker?.show(activity)
        }else{
            splashLoading = true
            splashWorker?.load()
        }
    }

}

/*
 * Shows the outcome of a clean: a freed-size figure or a "recent clean" line, a native ad slot, a
 * close button and a news list area. The host sets the activity, file size and last clean time
 * through the setters, then calls refresh to fill the texts; refresh reads fileSize and
 * lastCleanTime, so it must run after they are set. loadAd stores the activity and builds one
 * AdWorker that renders into the ad layout. destroyAd releases that worker so a later loadAd can
 * build a new one. The ad button forwards its click to the ad layout, and close finishes whichever
 * activity was stored last.
 */
package com.lorvaria.cleaner.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.lorvaria.base.view.DelayClickListener
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.resultpage.ResultPageActivity
import com.quavafen.baidu.fragment.BaiduNewsListFragment
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest
import unnamed.CleanResultAdRender
import unnamed.FileSizeFormatter2
import unnamed.JunkCleanRecorder
import unnamed.StringDecoder
import unnamed.TextStyleUtils
import unnamed.ViewClickHelper

class ShortCleanResultView : FrameLayout {
    private var cleanTip: TextView? = null
    private var cleanNumber: TextView? = null
    private var recentTip: TextView? = null
    private var cleanUnit: TextView? = null
    private var recentClean: TextView? = null
    private var adIcon: ImageView? = null
    private var adText: TextView? = null
    private var adTitle: TextView? = null
    private var adLayout: RelativeLayout? = null
    private var adButton: TextView? = null
    /**
     * Set by setActivity or loadAd; the close button finishes it and does nothing while it is
     * null.
     */
    private var activity: Activity? = null
    private var oldLayout: ConstraintLayout? = null
    private var adSpecialLayout: LinearLayout? = null
    private var adSource: ImageView? = null
    private var adImage: ImageView? = null
    /**
     * Non-null only between loadAd and destroyAd; loadAd skips creation while it is set, so
     * repeated loadAd calls load once.
     */
    private var adWorker: AdWorker? = null

    private var onekeyClean = false
    private var fileSize: Long = 0//消耗的垃圾
    /**
     * Compared against System.currentTimeMillis, so it is in epoch milliseconds; zero or below
     * makes refresh take the freed-size branch when fileSize is positive.
     */
    private var lastCleanTime: Long = 0//上次清理时间

    private var operationAfterCompletion = 0//完成之后操作
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context,attrs:AttributeSet?) : super(context,attrs){
        init()
    }
    constructor(context: Context,attrs:AttributeSet?,defStyleAttr:Int) : super(context,attrs,defStyleAttr) {
        init()

    }

    private fun init() {
        inflateViews()
    }

    private fun onRefreshDone() {

    }

    private fun inflateViews() {
        // With this view as root, the layout is attached and the root is returned, so every
        // findViewById below searches the inflated children.
        val view = View.inflate(context, R.layout.layout_short_video_clean_result, this)
        if (view != null) {
            cleanTip = view.findViewById(R.id.tv_clean_tip)
            cleanNumber = view.findViewById(R.id.tv_clean_number)
            TextStyleUtils.setNumberStyle(cleanNumber)
            cleanUnit = view.findViewById(R.id.tv_clean_unit)
            recentTip = view.findViewById(R.id.tv_clean_recent_tip)
            recentClean = view.findViewById(R.id.tv_clean_recent)
            adIcon = view.findViewById(R.id.ad_icon_iv)
            adImage = view.findViewById(R.id.ad_image_iv)
            adText = view.findViewById(R.id.ad_text_tv)
            adTitle = view.findViewById(R.id.ad_title_tv)
            adSource = view.findViewById(R.id.iv_ad_source)
            TextStyleUtils.setTitleStyle(adTitle)

            adLayout = view.findViewById(R.id.ad_layout)
            adButton = view.findViewById(R.id.ad_btn)

            adSpecialLayout = view.findViewById(R.id.ad_special_layout)
            oldLayout = view.findViewById(R.id.ctl_old)



            // The button passes a click on to adLayout, which loadAd uses as the ad worker's
            // banner container, so tapping the button acts as a tap on the ad container.
            adButton?.setOnClickListener(object : DelayClickListener() {
                public override fun onDelayClick(v: View) {
                    ViewClickHelper.simulateClick(adLayout)
                }
            })
            view.findViewById<View>(R.id.btn_close).setOnClickListener(object : DelayClickListener() {
                public override fun onDelayClick(v: View) {
                    if (activity != null) {
                        activity!!.finish()
                    }
                }
            })
        }
    }

    fun showNewsFragment(fragmentManager: FragmentManager) {
            // Each call adds another fragment instance into layout_news; commitAllowingStateLoss
            // lets the commit go through even after the host's state is saved, but the add can
            // then be lost when the state is restored.
            fragmentManager.beginTransaction().add(R.id.layout_news, BaiduNewsListFragment(), StringDecoder.decode("")).commitAllowingStateLoss()

    }


    fun reset(){

    }

    /**
     * Any positive fileSize is passed to JunkCleanRecorder on every call, so calling refresh twice
     * records the same size twice.
     */
    fun refresh() {
        if (fileSize > 0) {
            JunkCleanRecorder.recordCleanedSize(fileSize)
        }
        if (fileSize > 0 && lastCleanTime <= 0) {
            //清理界面
            cleanTip!!.visibility = View.VISIBLE
            cleanNumber!!.visibility = View.VISIBLE
            cleanUnit!!.visibility = View.VISIBLE
            // Element 0 is used as the number and element 1 as the unit.
            val strings = FileSizeFormatter2.splitSize(fileSize, 1)
            cleanNumber!!.text=strings[0]
            cleanUnit!!.text=strings[1]

        } else {
            // Reached when nothing was freed or when a previous clean time exists.
            recentTip!!.visibility = View.VISIBLE
            recentClean!!.visibility = View.VISIBLE
            if (fileSize > 0) {
                val result = FileSizeFormatter2.splitSize(fileSize, 1)
                //存在上次清理时间
                var recentCleanTip = ""
                if (lastCleanTime > 0) {
                    // Worked example: a clean 150 s ago gives cleanTime 150, which is above 60, so
                    // the text is "2" followed by the remainder 30 and a decoded suffix. At
                    // exactly 120 s the remainder is 0, so the other decoded text is appended. At
                    // exactly 60 s the value is not above 60, so it is shown as 60 seconds.
                    var cleanTime = (System.currentTimeMillis() - lastCleanTime) / 1000
                    if (cleanTime > 60) {
                        recentCleanTip = (cleanTime / 60).toString() + ""
                        cleanTime %= 60
                        recentCleanTip += if (cleanTime != 0L) cleanTime.toString() + StringDecoder.decode("") else StringDecoder.decode("")

                    } else {
                        recentCleanTip = cleanTime.toString() + StringDecoder.decode("")
                    }

                }
                // Joins the elapsed text, a decoded separator, the number and the unit. The
                // elapsed part stays empty when lastCleanTime is not positive.
                recentClean!!.text = recentCleanTip + StringDecoder.decode("") + result[0] + result[1]
            } else {
                // When fileSize is zero or below, a fixed decoded text is shown and no elapsed
                // time appears, even if lastCleanTime is set.
                recentClean!!.text = StringDecoder.decode("")
            }
        }
        onRefreshDone()
    }

    fun getActivity(): Activity? {
        return activity
    }

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    fun getFileSize(): Long {
        return fileSize
    }

    fun setFileSize(fileSize: Long) {
        this.fileSize = fileSize
    }

    fun isOnekeyClean(): Boolean {
        return onekeyClean
    }

    fun setOnekeyClean(onekeyClean: Boolean) {
        this.onekeyClean = onekeyClean
    }

    fun getLastCleanTime(): Long {
        return lastCleanTime
    }

    fun setLastCleanTime(lastCleanTime: Long) {
        this.lastCleanTime = lastCleanTime
    }

    fun getOperationAfterCompletion(): Int {
        return operationAfterCompletion
    }

    fun setOperationAfterCompletion(operationAfterCompletion: Int) {
        this.operationAfterCompletion = operationAfterCompletion
    }

    /**
     * Every style id and ad produce the same CleanResultAdRender, built on the given context and
     * parent.
     */
    private fun createAdRender(styleId: Int, context: Context?, parent: ViewGroup, darkModeSetting: NativeAd<*>?): INativeAdRender {
        return CleanResultAdRender(context, parent)
    }
    fun loadAd(activity: Activity) {
        this.activity = activity
        if (adWorker == null) {
            val params = AdWorkerParams()
            params.setBannerContainer(adLayout)
            // The factory is called by the ad SDK with a style id, context, parent and ad; its
            // result decides how the native ad is drawn into adLayout.
            params.setCusStyleRenderFactory { i,context,viewGroup,ad->
                createAdRender(i,context,viewGroup,ad)}
            val request = SceneAdRequest(StringDecoder.decode(""))
            // LoadAdListener receives both the activity and this view.
            adWorker = AdWorker(activity, request, params, LoadAdListener(activity, this))
            adWorker?.load()
        }
    }

    fun destroyAd() {
        if (adWorker != null) {
            // Clearing the reference after destroy is what allows the next loadAd to create a
            // fresh worker.
            adWorker?.destroy()
            adWorker = null
        }
    }

    fun openResultPage() {
        // Calls onRefreshDone after starting the page, just as refresh does.
        ResultPageActivity.start(3, "", StringDecoder.decode(""))
        onRefreshDone()
    }
}

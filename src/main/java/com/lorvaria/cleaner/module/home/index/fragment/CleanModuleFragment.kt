/*
 * Supplies the clean-module header of a modular home screen and keeps it in step with a scan
 * state. headView inflates the header, binds its views and click listeners, then has a
 * HomeFragmentViewModel whose topScanData LiveData drives three renderings: state 1, state 2, and
 * any other state. Taps on the clean button or the Lottie view go through onClick and
 * requestPermission into clickClean. clickClean either regenerates junk in the view model or opens
 * the junk clean screen. The modular id set by newInstance is parsed in onCreateView and passed on
 * by requestData, and onResume refreshes the view model on every visit after the first.
 */
package com.lorvaria.cleaner.module.home.index.fragment

import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lorvaria.cleaner.cleanupexpert.R
import com.lorvaria.cleaner.modular.CleanModuleModel
import com.lorvaria.cleaner.module.home.index.data.HomeTopScanData
import com.lorvaria.cleaner.module.home.index.model.HomeFragmentViewModel
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.obraren.toolmodularui.ModularFragment
import com.obraren.toolmodularui.ModularViewModel
import io.reactivex.disposables.Disposable
import unnamed.AdSwitches
import unnamed.FileSizeFormatter
import unnamed.IntentLauncher
import unnamed.Permission
import unnamed.PermissionChecker2
import unnamed.Prefs
import unnamed.RouterFacade
import unnamed.StatisticsReporter2
import unnamed.StringDecoder

/**
 * Registers the fragment with ARouter under this path so it can be built by route instead of by
 * class.
 */
@Route(path = "/variant/ModularFragment")
class CleanModuleFragment : ModularFragment(), View.OnClickListener {
    private var tvClean: TextView? = null
    private var tvMe: TextView? = null
    private var imgMe: ImageView? = null
    private var scanLottieView: LottieAnimationView? = null
    private var tvCleanTitle: TextView? = null
    private var tvCleaningApp: TextView? = null
    private var homeFragmentViewModel: HomeFragmentViewModel? = null
    /**
     * Last rendered scan data, compared with each new emission to decide whether to restart the
     * animation; it stays null until the first emission has been handled.
     */
    private var mHomeTopScanData: HomeTopScanData? = null
    private var ivFinishBg: ImageView? = null
    private var tvCleanComplete: TextView? = null
    private var tvCleawnComplete: TextView? = null
    /**
     * Set by the Lottie view's listener just before it clicks tvClean, and read and cleared in
     * clickClean, so it marks a clean that started from the animation.
     */
    private var mClickLottie: Boolean = false
    private var lottieViewBg: ImageView? = null
    private var tvCleanTitleTip: TextView? = null
    /**
     * Keeps the first onResume from calling refreshData; every later resume refreshes.
     */
    private var isFirstVisitPage = true
    private var cleanEndImg: ImageView? = null
    /**
     * Stays -1 unless onCreateView finds the id argument; requestData passes it to the model.
     */
    var modularId: Int = -1
    private var isScanningAnimation =true
    /**
     * Records in preferences whether the tap came from the animation, reports the click, then acts
     * on the last known scan state.
     */
    private fun clickClean() {
        isScanningAnimation = true
        if (mClickLottie) {
            // Cleared here so a later direct tap on tvClean takes the other branch.
            mClickLottie = false
            Prefs.putString(
                context, StringDecoder.decode(
                    ""
                ), StringDecoder.decode(
                    ""
                )
            )
        } else {
            Prefs.putString(
                context, StringDecoder.decode(
                    ""
                ), StringDecoder.decode(
                    ""
                )
            )
        }
        // Runs before the state check so both branches are reported; it reads tvClean's current
        // label, so the event reflects what the user saw.
        trackAppClickEvent()
        // State 3 falls into the observer's else branch, which shows the completion views, so a
        // tap there starts a new round in place; any other state, or no data yet, opens the junk
        // clean screen.
        if (mHomeTopScanData != null && mHomeTopScanData!!.state == 3) {
            homeFragmentViewModel?.generateRandomJunk()
            scanLottieView?.visibility = View.VISIBLE
        } else {
            IntentLauncher.openJunkCleanWithPath(context, "")
        }
    }

    /**
     * viewLifecycleOwner exists only while the fragment has a view, so this must run while one
     * exists; the observer is removed when that view is destroyed.
     */
    private fun initData() {
        homeFragmentViewModel = HomeFragmentViewModel(this)
        homeFragmentViewModel?.topScanData?.observe(viewLifecycleOwner,
            Observer<HomeTopScanData> { data ->

                // Animate only when a previous state exists and the state has changed
                var isAnimator = mHomeTopScanData != null && (data.state != mHomeTopScanData?.state)


                when (data.state) {
                    // Scanning: shows the growing size and the app being scanned, and hides the
                    // completion views.
                    1 -> {
                        ivFinishBg?.visibility = View.GONE
                        tvCleanComplete?.visibility = View.GONE
                        // The formatted part of fileSizeText goes to the title, and whatever
                        // remains after removing that part goes to the tip label.
                        if (!TextUtils.isEmpty(data.fileSizeText)) {
                            val formatSize = FileSizeFormatter.formatSize(data.fileSizeText)
                            tvCleanTitle?.setText(formatSize)
                            tvCleanTitleTip?.setText(data.fileSizeText.replace(formatSize, "", false))
                        } else {
                            // An empty size text is shown unchanged in the title, and the tip
                            // label keeps its earlier text.
                            tvCleanTitle?.setText(data.fileSizeText.toString() + "")
                        }
                        tvCleaningApp?.text = StringDecoder.decode(
                            ""
                        ) + data.currentAppName
                        tvClean?.setText(
                            StringDecoder.decode(
                                ""
                            )
                        )
                        tvClean?.setTextColor(Color.parseColor(StringDecoder.decode(
                            ""
                        )))
                        tvClean?.setBackgroundResource(R.drawable.btn_click_to_clean_fish)
                        tvCleaningApp?.visibility = View.VISIBLE
                        tvCleanTitle?.visibility = View.VISIBLE
                        tvCleanTitleTip?.visibility = View.VISIBLE
                        scanLottieView?.visibility = View.VISIBLE
                        // Taps on the animation are ignored while scanning; states 2 and other
                        // states make it clickable again.
                        scanLottieView?.isClickable = false
                        tvCleaningApp?.visibility = View.VISIBLE
                        scanLottieView?.visibility = View.VISIBLE
                    }
                    // Scan finished with a result: the size comes from the fileSizeUnit pair,
                    // first part in the title and second in the tip. A null pair leaves both
                    // labels with their previous text.
                    2 -> {
                        scanLottieView?.visibility = View.VISIBLE
                        ivFinishBg?.visibility = View.GONE
                        tvCleanComplete?.visibility = View.GONE
                        if (data.fileSizeUnit != null) {
                            tvCleanTitle?.setText(data.fileSizeUnit?.first)
                            tvCleanTitleTip?.setText(data.fileSizeUnit?.second)
                        }
                        tvCleanTitle?.visibility = View.VISIBLE
                        tvCleanTitleTip?.visibility = View.VISIBLE
                        val spannableStringBuilder = SpannableStringBuilder(
                            StringDecoder.decode(
                                ""
                            )
                        )
                        tvCleaningApp?.setText(spannableStringBuilder)
                        tvClean?.setText(StringDecoder.decode(
                            ""
                        ))
                        tvClean?.setTextColor(Color.parseColor(StringDecoder.decode(
                            ""
                        )))
                        // The button switches to the scan-again background; the other two states
                        // use the click-to-clean one.
                        tvClean?.setBackgroundResource(R.drawable.btn_scan_again_fish)
                        tvCleaningApp?.visibility = View.VISIBLE
                        scanLottieView?.isClickable = true
                    }
                    else -> {
                        // Completion: size and app labels are hidden and the finish background and
                        // completion text are shown.
                        scanLottieView?.visibility = View.INVISIBLE
                        scanLottieView?.isClickable = true
                        tvClean?.visibility = View.VISIBLE
                        tvClean?.text = StringDecoder.decode(
                            ""
                        )
                        tvCleaningApp?.visibility = View.GONE
                        tvCleanTitle?.visibility = View.GONE
                        tvCleanTitleTip?.visibility = View.GONE
                        ivFinishBg?.visibility = View.VISIBLE
                        tvCleanComplete?.visibility = View.VISIBLE
                        tvClean?.setTextColor(Color.parseColor(StringDecoder.decode(
                            ""
                        )))
                        tvClean?.setBackgroundResource(R.drawable.btn_click_to_clean_fish)
                        // Window.statusBarColor exists only from API 21, hence the version check;
                        // this repeats the window setup done in initModuleView.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            activity?.window?.statusBarColor = Color.TRANSPARENT
                        }
                        // Forced so the completion clip plays even on the first emission or when
                        // this state repeats.
                        isAnimator = true
                    }

                }
                if (isAnimator) {
                    // The current clip is cancelled before loading a new one, so it does not keep
                    // running into the next asset.
                    scanLottieView?.cancelAnimation()
                    val lottieName = when (data.state) {
                        1 -> StringDecoder.decode(
                            ""
                        )
                        2 -> StringDecoder.decode(
                            ""
                        )
                        else -> StringDecoder.decode(
                            ""
                        )
                    }
                    scanLottieView?.setAnimation(lottieName)
                    scanLottieView?.playAnimation()
                }
                // Stored only after rendering, so the next emission is compared against what is on
                // screen.
                mHomeTopScanData = data
            })


    }

    /**
     * Binds the header views and routes their taps into onClick. It must run before initData,
     * because the observer writes to these fields through safe calls and would silently skip them
     * while they are null.
     */
    private fun initModuleView(view: View) {
        tvMe = view.findViewById<TextView>(R.id.tv_me)
        imgMe = view.findViewById<ImageView>(R.id.img_me)
        tvClean = view.findViewById<TextView>(R.id.tv_clean)
        scanLottieView = view.findViewById<LottieAnimationView>(R.id.lottie_view)
        tvCleanTitle = view.findViewById(R.id.tv_clean_title)
        tvCleaningApp = view.findViewById(R.id.tv_cleaning_app)
        ivFinishBg = view.findViewById<ImageView>(R.id.iv_finish_bg)
        tvCleanComplete = view.findViewById(R.id.tv_clean_complete)
        this.tvCleawnComplete = view.findViewById(R.id.tv_cleawn_complete)
        lottieViewBg = view.findViewById(R.id.lottie_view_bg)
        tvCleanTitle = view.findViewById<TextView?>(R.id.tv_clean_title)
        tvCleanTitleTip = view.findViewById<TextView?>(R.id.tv_clean_title_tip)
        tvCleaningApp = view.findViewById<TextView?>(R.id.tv_cleaning_app)
        cleanEndImg = view.findViewById(R.id.clean_end_img)
        // The animation reuses tvClean's click path (onClick, requestPermission, clickClean) after
        // flagging itself as the source.
        scanLottieView?.setOnClickListener { v: View? ->
            mClickLottie = true
            tvClean?.performClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // tvClean, tvMe and imgMe all forward to onClick, which decides by view id.
        tvClean?.setOnClickListener { v: View? ->
            onClick(
                v
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        tvMe?.setOnClickListener { v: View? ->
            onClick(
                v
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        imgMe?.setOnClickListener { v: View? ->
            onClick(
                v
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Same API 21 guard as in the observer, for the status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            activity?.window?.statusBarColor = Color.TRANSPARENT
        }
    }


    /**
     * Permissions requested one by one in requestPermission.
     */
    private val mPermissions = arrayOf<String>(
        StringDecoder.decode(
            ""
        ), StringDecoder.decode(
            ""
        )
    )

    /**
     * True only when Class.forName finds the named class; any exception, such as
     * ClassNotFoundException, leaves it false.
     */
    private val isHonor: Boolean
        private get() {
            var isDeviceSupport = false
            try {
                val cl = Class.forName(
                    StringDecoder.decode(
                        ""
                    )
                )
                if (cl != null) {
                    isDeviceSupport = true
                }
            } catch (e: Exception) {
            }
            return isDeviceSupport
        }

    /**
     * The stored request count decides whether to ask again. Examples: at count 0 on a non-Honor
     * device, permissions are requested and 1 is stored. On an Honor device at count 1, clickClean
     * runs at once and 2 is stored. At count 3, clickClean runs and the early return leaves the
     * count at 3.
     */
    private fun requestPermission() {
        val count = AdSwitches.getPermissionRequestCount()
        if (count >= 3) {
            clickClean()
            return
        }
        if (isHonor && count >= 1) {
            clickClean()
        } else {
            val permissionChecker = PermissionChecker2(this)
            // clickClean runs in onComplete whatever each permission's result was, because onNext
            // ignores it; on error, no clean starts.
            permissionChecker.requestEach(*mPermissions)
                .subscribe(object : io.reactivex.Observer<Permission> {
                    override fun onComplete() {
                        clickClean()
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onNext(permission: Permission) {}
                    override fun onSubscribe(d: Disposable) {}
                })
        }
        // Reached by both non-returning branches, so each prompt or Honor skip raises the count by
        // one.
        AdSwitches.setPermissionRequestCount(count + 1)
    }


    /**
     * Picks one of two click reports by comparing the button's current label with a decoded label;
     * any other text falls to the second report.
     */
    private fun trackAppClickEvent() {
        val str = tvClean?.text.toString()
        if (StringDecoder.decode(
                ""
            ) == str) {
            StatisticsReporter2.trackClickEvent(
                StringDecoder.decode(
                    ""
                ),
                StringDecoder.decode(
                    ""
                ), ""
            )
        } else {
            StatisticsReporter2.trackClickEvent(
                StringDecoder.decode(
                    ""
                ), StringDecoder.decode(
                    ""
                ), ""
            )
        }
    }

    /**
     * Empty override: the offset is ignored.
     */
    override fun overlayItemDecoration(offset: Int) {
    }

    /**
     * The result of super.footView() is discarded, and the module's own foot layout is inflated
     * without a parent.
     */
    override fun footView(): View? {
        super.footView()
        return LayoutInflater.from(requireContext()).inflate(R.layout.layout_module_foot, null)
    }

    /**
     * The order matters: views are bound before the observer starts, and updateData runs after
     * both.
     */
    override fun headView(): View? {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.layout_module_head, null)
        initModuleView(view)
        initData()
        updateData()
        return view
    }

    override fun inflateLayout(): Int {
        return super.inflateLayout()
    }

    /**
     * The model that getModel returns in requestData.
     */
    override fun initModel(): ModularViewModel {
        return CleanModuleModel()
    }

    /**
     * An instance method that builds a separate fragment; the id is stored as text and parsed back
     * in onCreateView.
     */
    fun newInstance(modularIdFormHomeModel: Int): CleanModuleFragment {
        val fragment = CleanModuleFragment()
        val bundle = Bundle()
        bundle.putString(
            StringDecoder.decode(
                ""
            ), modularIdFormHomeModel.toString()
        )
        fragment.arguments = bundle
        return fragment
    }


    /**
     * Ids view_click_clean and tv_clean go to the permission flow, tv_me and img_me open a route
     * after an optional report, and ll_virus opens a route from a parsed Uri. Any other id is only
     * tracked.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        val viewId = v?.id
        val requestPermission =
            viewId == R.id.view_click_clean || viewId == R.id.tv_clean
        if (requestPermission) {
            requestPermission()
        } else {
            val banner = viewId == R.id.tv_me || viewId == R.id.img_me
            if (banner) {
                if (AdSwitches.isReportEnabled()) {
                    StatisticsReporter2.trackEvent(
                        StringDecoder.decode(
                            ""
                        )
                    )
                }
                RouterFacade.getInstance().build(
                    StringDecoder.decode(
                        ""
                    )
                ).navigation()
            } else if (viewId == R.id.ll_virus) {
                RouterFacade.getInstance().build(
                    Uri.parse(
                        StringDecoder.decode(
                            ""
                        )
                    )
                ).navigation()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Defaults to -1 when the argument is missing; toInt throws NumberFormatException on
        // non-numeric text, which newInstance never writes.
        var id = -1
        val idText = arguments?.getString(
            StringDecoder.decode(
                ""
            )
        )
        if (idText != null) {
            id = idText.toInt()
        }
        modularId = id
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Both page reports are sent on every resume, before the refresh decision.
     */
    override fun onResume() {
        super.onResume()
        StatisticsReporter2.trackPageShow(
            StringDecoder.decode(
                ""
            )
        )
        StatisticsReporter2.trackPageView(
            StringDecoder.decode(
                ""
            )
        )
        // Skipped on the first resume only; the flag is cleared right after, so later resumes
        // refresh.
        if (!isFirstVisitPage) {
            homeFragmentViewModel?.refreshData()
        }
        isFirstVisitPage = false
        updateData()
    }

    /**
     * With no model, no request is made, but updateData still runs.
     */
    override fun requestData() {
        val model: ModularViewModel? = getModel()
        model?.requestData(modularId)
        updateData()
    }

}

/*
 * Builds and refreshes the three home-screen sections and publishes each through LiveData: a top
 * junk-scan card, a middle feature list and a bottom tools list. The init block fills all three on
 * construction, and refreshData re-evaluates them later against timestamps from CleanRecordStore.
 * isDirty decides whether a feature's last run is older than its window of 10 or 30 minutes. The
 * top card is driven by generateRandomJunk: a CleanEngine scan writes totalJunkSize,
 * realTimeMemoery and memory, while a 100 ms Timer reads those fields, steps through installed
 * packages and posts progress. Several displayed figures (sizes, percentages, scan minutes) are
 * drawn at random.
 */
package com.lorvaria.cleaner.module.home.index.model

import android.app.Activity
import android.graphics.Color
import android.net.Uri
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SpanUtils
import com.lorvaria.base.CommonApp
import com.lorvaria.base.utils.LogUtils
import com.lorvaria.cleaner.cleanupexpert.R
import com.lorvaria.cleaner.module.home.index.data.HomeMiddleFeatureItem
import com.lorvaria.cleaner.module.home.index.data.HomeToolsItem
import com.lorvaria.cleaner.module.home.index.data.HomeTopScanData
import com.lorvaria.cleaner.module.home.index.fragment.CleanModuleFragment
import com.lorvaria.cleaner.module.home.index.fragment.HomeFragmentEx
import com.lorvaria.cleaner.utils.CommonSettingConfig
import com.lorvaria.cleaner.utils.HomeCleanViewState
import com.lorvaria.cleaner.utils.SpanUtil
import com.quavafen.base_clean.core.CleanEngine
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import unnamed.CleanRecordStore
import unnamed.CleanStateHolder
import unnamed.CleanSummary
import unnamed.ContextChecker
import unnamed.DensityUtil
import unnamed.FileSizeFormatter2
import unnamed.ForegroundNotifier2
import unnamed.InstalledApps
import unnamed.Logger2
import unnamed.PermissionManager
import unnamed.SizeFormatter
import unnamed.StringDecoder
import unnamed.TimeUtil

/**
 * 首页viewModel
 */
class HomeFragmentViewModel() : ViewModel() {
    companion object {
        /**
         * Window used for the junk-scan timestamp in refreshTopData and generateRandomJunk.
         */
        const val MINUTE_10 = 10 * 60 * 1000L
        const val MINUTE_30 = 30 * 60 * 1000L
        /**
         * Window for the boost, virus, power-saving, wechat and wifi timestamps, and for the
         * "already boosted" check in isHadBoost.
         */
        private const val TIME_INTERVAL_MILLS = 30 * 60 * 1000L
    }
    //下标
    var appIndex = 0
    /**
     * Final junk size from the scan's completion callback. It stays 0 until the scan ends; once
     * non-zero, the ticker derives progress as a share of it instead of adding up progress values.
     */
    var totalJunkSize = 0L
    @Volatile
    var realTimeMemoery = 0L
    /**
     * Formatted result of the finished scan. A non-null value is one of the two conditions that
     * lets the ticker post its final card.
     */
    var memory: Pair<String, String>? = null
    /**
     * Kept so that a later generateRandomJunk call cancels the previous ticker before starting a
     * new one.
     */
    private var junkTimer: Timer? = null
    /**
     * True while a CleanEngine scan is running; only the completion callback sets it back to
     * false.
     */
    @Volatile
    var isScan = false
    var current: MutableLiveData<String> = MutableLiveData()
    var middleFeaturesList: MutableLiveData<List<HomeMiddleFeatureItem>> =
        MutableLiveData()//特色功能列表
    var bottomToolsList: MutableLiveData<List<HomeToolsItem>> = MutableLiveData()//工具列表
    var topScanData: MutableLiveData<HomeTopScanData> = MutableLiveData()//顶部扫描对象
    private var mRandom = Random()
    /**
     * Set true by the ticker while it steps through apps and false when it posts the final card;
     * refreshTopData does nothing while it is true.
     */
    private var isJunkScanning = false
    /**
     * Set only by the secondary constructors; null when the no-argument constructor is used.
     */
    private var fragment: Fragment? = null
    private var activity: Activity? = null

    /**
     * The top section is built first, so a stale junk-scan timestamp starts a scan during
     * construction.
     */
    init {
        initTopData()
        initMiddleData()
        initBottomToolsData()
    }

    //根据清理状态刷新条目描述
    private fun asyncRefreshVideoSize(item: HomeMiddleFeatureItem, fragment: Fragment) {
        // On result 1 it subscribes to CleanStateHolder and rewrites item.msg for the NORMAL and
        // CLEAN states; other states leave the item alone. Result 2 sets a fixed text, and any
        // other result changes nothing. The item is changed in place and no list is posted here.
        PermissionManager.requestFragmentPermissions(fragment) { result ->
            if (result == 1) {
                CleanStateHolder.observeState { state ->
                    when (state) {
                        HomeCleanViewState.NORMAL -> {
                            item.msg = SpannableStringBuilder(StringDecoder.decode(""))
                        }
                        HomeCleanViewState.CLEAN -> {
                            val sizeText = CleanSummary.getSizeText()
                            val text = String.format(StringDecoder.decode(""), sizeText)
                            item.msg = Html.fromHtml(text)
                        }
                        else -> {
                        }
                    }
                }
            } else if (result == 2) {
                item.msg = SpannableStringBuilder(StringDecoder.decode(""))
            }
        }
    }

    /**
     * Posts a state-1 placeholder card, then lets refreshTopData choose between starting a scan
     * and showing a finished card.
     */
    private fun initTopData() {
        val data = HomeTopScanData(0L, 1, "", StringDecoder.decode(""), null)
        topScanData.postValue(data)
        refreshTopData()
    }

    /**
     * Builds the middle list in a fixed order: boost, virus scan, power saving. Each item is
     * cleanable with the normal icon, or not cleanable with the blue icon when its action ran
     * recently.
     */
    private fun initMiddleData() {
        val scanTime = mRandom.nextFloat() * 7 + 8//8-15
        val scanMin = String.format(StringDecoder.decode(""), scanTime)
        val list = mutableListOf<HomeMiddleFeatureItem>()
        if (isHadBoost()) {
            val hadBoost = StringDecoder.decode("")
            list.add(HomeMiddleFeatureItem(StringDecoder.decode(""),
                SpannableStringBuilder(hadBoost), R.drawable.ic_easy_accelerate_blue,
                StringDecoder.decode(""), false))
        } else {
            // Example: a=123 and b=15 give the text "123.15" plus the decoded suffix, and bSpanEnd
            // is 6.
            val a = (50..400).random(kotlin.random.Random.Default)
            val b = (10..29).random(kotlin.random.Random.Default)
            val realSize = "$a.$b${StringDecoder.decode("")}"
            val spannableString = SpannableStringBuilder(realSize)
            val bSpanEnd = "$a.$b".length

            // Both size spans are 12dp and split the text at bSpanEnd: the number gets one span
            // and the suffix the other. The colour span then covers the whole text.
            spannableString.setSpan(AbsoluteSizeSpan(DensityUtil.dpToPx(12f)),
                0,
                bSpanEnd,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            spannableString.setSpan(AbsoluteSizeSpan(DensityUtil.dpToPx(12f)),
                bSpanEnd,
                realSize.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(
                ""))), 0,
                realSize.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            // This random 10..30 percent text, not spannableString, becomes the boost item's
            // message.
            var describe = SpanUtils.with(null)
                .append(StringDecoder.decode(""))
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .append((10..30).random(kotlin.random.Random.Default).toString() + "%")
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .create()
            list.add(HomeMiddleFeatureItem(StringDecoder.decode(""),
                describe,
                R.drawable.ic_easy_accelerate,
                StringDecoder.decode(""),
                true))
        }
        // A virus scan time of 0 counts as stale, so a device that has never scanned shows the
        // cleanable item.
        val virusTime = CleanRecordStore.getInstance().getVirusScanTime()
        if (isDirty(virusTime, TIME_INTERVAL_MILLS)) {
            val text = String.format(StringDecoder.decode(""),
                StringDecoder.decode(""))
            val describe = Html.fromHtml(text)
            list.add(HomeMiddleFeatureItem(StringDecoder.decode(""),
                describe,
                R.drawable.ic_easy_accelerate_guard_virus,
                StringDecoder.decode(""),
                true))
        } else {
            val hadScan = StringDecoder.decode("")
            list.add(HomeMiddleFeatureItem(StringDecoder.decode(""),
                SpannableStringBuilder(hadScan),
                R.drawable.ic_easy_accelerate_guard_virus_blue,
                StringDecoder.decode(""),
                false))
        }
        // The 30-minute check only applies when the recorded boost time falls on today. Any
        // earlier day goes to the else branch and always yields a cleanable item. Both checks read
        // getBoostTime.
        if (TimeUtil.isSameDay(CleanRecordStore.getInstance()
                .getBoostTime(), System.currentTimeMillis())
        ) {
            val powerSavingTime = CleanRecordStore.getInstance().getBoostTime()
            if (isDirty(powerSavingTime, TIME_INTERVAL_MILLS)) {
                var describe = SpanUtils.with(null)
                    .append(StringDecoder.decode(""))
                    .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                    .append((10..30).random(kotlin.random.Random.Default).toString() + "%")
                    .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                    .create()
                list.add(HomeMiddleFeatureItem(StringDecoder.decode(""),
                    describe,
                    R.drawable.ic_power_saving,
                    StringDecoder.decode(""),
                    true))
            } else {
                val hadPower = StringDecoder.decode("")
                list.add(HomeMiddleFeatureItem(StringDecoder.decode(""),
                    SpannableStringBuilder(hadPower),
                    R.drawable.ic_power_saving_blue,
                    StringDecoder.decode(""),
                    false))
            }
        } else {
            var describe = SpanUtils.with(null)
                .append(StringDecoder.decode(""))
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .append((10..30).random(kotlin.random.Random.Default).toString() + "%")
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .create()
            list.add(HomeMiddleFeatureItem(StringDecoder.decode(""),
                describe,
                R.drawable.ic_power_saving,
                StringDecoder.decode(""),
                true))
        }
        // postValue works from any thread, but observers get only the latest value posted before
        // the main thread delivers it.
        middleFeaturesList.postValue(list)
    }

    /**
     * Example: a boost at 10:00 gives true at 10:25 (25 min ≤ 30) and false at 10:31. A boost at
     * 23:50 gives false at 00:10, because the day has changed.
     */
    private fun isHadBoost(): Boolean {
        //一键加速当天完成后的30分钟内显示已加速
        val nowTime = System.currentTimeMillis()
        val lastBoostTime = CleanRecordStore.getInstance()
            .getLastBoostTime()
        if (TimeUtil.isSameDay(lastBoostTime, nowTime) &&
            nowTime - lastBoostTime <= TIME_INTERVAL_MILLS
        )
            return true
        return false
    }

    /**
     * The first two tool items are posted at once. The package count and the remaining two items
     * are added later inside ForegroundNotifier2.post, and the list is posted a second time.
     */
    private fun initBottomToolsData() {
        val bottomList = mutableListOf<HomeToolsItem>()
        val wechat = SpanUtil.builder()
            .appendColor(StringDecoder.decode(""), Color.parseColor(StringDecoder.decode("")))
            .append(StringDecoder.decode("")).build()
        bottomList.add(HomeToolsItem(StringDecoder.decode(""),
            wechat,
            R.drawable.ic_easy_accelerate_guard_wechat,
            StringDecoder.decode(""),
            2,
            Uri.parse(StringDecoder.decode(""))))
        val file = SpanUtil.builder()
            .append(StringDecoder.decode(""))
            .appendColor(StringDecoder.decode(""), Color.parseColor(StringDecoder.decode("")))
            .build()
        val fileItem = HomeToolsItem(StringDecoder.decode(""),
            file,
            R.drawable.ic_system_file,
            StringDecoder.decode(""),
            2,
            Uri.parse(StringDecoder.decode("")))
        bottomList.add(fileItem)

        SpanUtil.builder()
            .append(StringDecoder.decode(""))
            .appendHighlight(StringDecoder.decode(""), Color.parseColor(StringDecoder.decode("")))
        bottomToolsList.postValue(bottomList)

        // When the installed-package list is null, a random count from 10 to 20 is shown instead.
        val packages = InstalledApps.getInstalledPackages()
        val packageSize = packages?.size
        val managementSize = if (packageSize == null) {
            (10..20).random(kotlin.random.Random.Default)
        } else {
            packageSize
        }

        val management = SpanUtil.builder().append("$managementSize" + StringDecoder.decode(""))
            .appendHighlight("$managementSize", Color.parseColor(StringDecoder.decode("")))
        // This block changes fileItem and appends to the same list object that was already posted,
        // then posts it again. Observers may therefore see these changes before the second post is
        // delivered.
        ForegroundNotifier2.post {
            fileItem.msgSpannable = management.build()

            val temperatureItem = HomeToolsItem(StringDecoder.decode(""),
                Html.fromHtml(String.format(StringDecoder.decode(""))),
                R.drawable.ic_temperature,
                StringDecoder.decode(""),
                2,
                Uri.parse(StringDecoder.decode("")))
            bottomList.add(temperatureItem)

            val battery = SpanUtil.builder().append(StringDecoder.decode(""))
            val batteryReal = battery.build()
            val batteryItem = HomeToolsItem(StringDecoder.decode(""),
                batteryReal,
                R.drawable.ic_battery,
                StringDecoder.decode(""),
                2,
                Uri.parse(StringDecoder.decode("")))
            bottomList.add(batteryItem)
            bottomToolsList.postValue(bottomList)
        }
    }

    /**
     * There are four outcomes. During a running ticker it only logs. If the junk scan is stale and
     * the card already shows state 2, it logs and keeps the card. If the scan is stale otherwise,
     * it starts a scan. If the scan is fresh, it posts a state-3 card with zero size.
     */
    private fun refreshTopData() {
        if (!isJunkScanning) {
            // topScanData.value changes only when a posted value reaches the main thread. Right
            // after initTopData, this check therefore reads the value from before that post.
            if (isDirty(CleanRecordStore.getInstance()
                    .getJunkScanTime(), MINUTE_10) && topScanData.value?.state == 2
            ) {
                Logger2.logMessage(StringDecoder.decode(""))
                return
            } else if (isDirty(CleanRecordStore.getInstance()
                    .getJunkScanTime(), MINUTE_10)
            ) {
                generateRandomJunk()
            } else {
                val data = HomeTopScanData(0L, 3, "", "", null)
                topScanData.postValue(data)
            }
        } else {
            Logger2.logMessage(StringDecoder.decode(""))
            return
        }
    }

    /**
     * Returns true for a zero timestamp. Otherwise it returns true only when the elapsed time
     * strictly exceeds the window. Example with a 600000 ms window: 600000 ms elapsed gives false,
     * and 600001 ms gives true. A future timestamp gives a negative difference and so false.
     */
    fun isDirty(visitTime: Long, refreshTime: Long): Boolean {
        //记录过的清理时间为空，返回true
        if (visitTime == 0L) {
            return true
        }
        return System.currentTimeMillis() - visitTime > refreshTime
    }

    /**
     * 用户解锁项目后更新对应工具的按钮状态并保存解锁配置
     */
    fun postUnlockResult(routerPath: String) {
        // Nothing happens when no list has been set yet. Otherwise the list is posted even if no
        // item matched.
        bottomToolsList.value?.let { value ->
            for (item in value) {
                // Compares the string form of each item's routerUri with routerPath; only the
                // first match is updated.
                if (item.routerUri.toString() != routerPath) {
                    continue
                }
                // For the two recognised paths, the new button text is set and the unlock is saved
                // in CommonSettingConfig. Any other matching path only gets state 2.
                item.buttonState = 2
                when (routerPath) {
                    StringDecoder.decode("") -> {
                        item.buttonText = StringDecoder.decode("")
                        CommonSettingConfig.getInstance().setFeatureOne(true)
                    }
                    StringDecoder.decode("") -> {
                        item.buttonText = StringDecoder.decode("")
                        CommonSettingConfig.getInstance().setFeatureTwo(true)
                    }
                }
                break
            }
            bottomToolsList.postValue(value)
        }
    }

    private fun refreshBottomToolsData() {
        // Only tools whose feature flag is already enabled are touched. A stale timestamp sets
        // button state 2, and a recent one sets state 3. Items are changed in place and the same
        // list is posted again.
        bottomToolsList.value?.let { value ->
            value.forEach {
                when (it.routerUri.toString()) {
                    StringDecoder.decode("") -> {
                        if (CommonSettingConfig.getInstance().isFeatureOneEnabled()) {
                            val wifiScanTime = CleanRecordStore.getInstance().getWifiScanTime()
                            if (isDirty(wifiScanTime, TIME_INTERVAL_MILLS)) {
                                it.buttonState = 2
                                it.buttonText = StringDecoder.decode("")
                            } else {
                                it.buttonState = 3
                                it.buttonText = StringDecoder.decode("")
                            }
                        }
                    }
                    StringDecoder.decode(""), StringDecoder.decode("") -> {
                        if (CommonSettingConfig.getInstance().isFeatureTwoEnabled()) {
                            // Both routes in this branch are checked against the power-saving
                            // timestamp.
                            val locationCheckTime =
                                CleanRecordStore.getInstance().getPowerSavingTime()
                            if (isDirty(locationCheckTime, TIME_INTERVAL_MILLS)) {
                                // Unlike the first branch, state 2 here leaves buttonText as it
                                // was.
                                it.buttonState = 2
                            } else {
                                it.buttonState = 3
                                it.buttonText = StringDecoder.decode("")
                            }
                        }
                    }
                }
            }
            bottomToolsList.postValue(value)
        }
    }

    /**
     * Middle and bottom are refreshed first. The top refresh goes last because it may start a scan
     * and its ticker.
     */
    fun refreshData() {
        refreshMiddleData()
        refreshBottomToolsData()
        refreshTopData()
    }

    private fun refreshMiddleData() {
        // Matches each item by its routerPath. A route with no branch keeps its current message,
        // icon and cleanable flag.
        middleFeaturesList.value?.let { value ->
            value.forEach {
                when (it.routerPath) {
                    StringDecoder.decode("") -> {
                        val wechatScanTime = CleanRecordStore.getInstance().getWechatScanTime()

                        if (isDirty(wechatScanTime, TIME_INTERVAL_MILLS)) {
                            // nextFloat lies in [0,1), so scanTime lies in [8,15). toInt truncates
                            // this to 8 through 14; for example 14.9 becomes 14.
                            val scanTime = mRandom.nextFloat() * 7 + 8//8-15
                            val time = scanTime.toInt().toString()
                            val scanMin = String.format(StringDecoder.decode(""), time)
                            it.msg = Html.fromHtml(scanMin)
                            it.cleanable = true
                            it.icon = R.drawable.ic_easy_accelerate_guard_wechat
                        } else {
                            it.msg = SpannableStringBuilder(StringDecoder.decode(""))
                            it.cleanable = false
                            it.icon = R.drawable.ic_easy_accelerate_guard_wechat_blue
                        }
                    }
                    StringDecoder.decode("") -> {
                        val virusScanTime = CleanRecordStore.getInstance().getVirusScanTime()
                        if (isDirty(virusScanTime, TIME_INTERVAL_MILLS)) {
                            val virusString = String.format(StringDecoder.decode(""),
                                StringDecoder.decode(""))
                            it.msg = Html.fromHtml(virusString)
                            it.cleanable = true
                            it.icon = R.drawable.ic_easy_accelerate_guard_virus
                        } else {
                            it.msg = SpannableStringBuilder(StringDecoder.decode(""))
                            it.cleanable = false
                            it.icon = R.drawable.ic_easy_accelerate_guard_virus_blue
                        }
                    }
                    StringDecoder.decode("") -> {
                        //一键加速当天完成后的30分钟内显示已加速
                        if (isHadBoost()) {
                            val hadBoost = StringDecoder.decode("")
                            it.msg = SpannableStringBuilder(hadBoost)
                            it.cleanable = false
                            it.icon = R.drawable.ic_easy_accelerate_blue
                        } else {
                            // Same random size text as in initMiddleData. Here the spannable
                            // itself becomes the message.
                            val a = (50..400).random(kotlin.random.Random.Default)
                            val b = (10..29).random(kotlin.random.Random.Default)
                            val realSize = "$a.$b${StringDecoder.decode("")}"

                            val spannableString = SpannableStringBuilder(realSize)
                            val bSpanEnd = "$a.$b".length

                            spannableString.setSpan(AbsoluteSizeSpan(DensityUtil.dpToPx(12f)),
                                0,
                                bSpanEnd,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                            spannableString.setSpan(AbsoluteSizeSpan(DensityUtil.dpToPx(12f)),
                                bSpanEnd,
                                realSize.length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                            spannableString.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(
                                ""))), 0,
                                realSize.length,
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

                            it.msg = spannableString
                            it.cleanable = true
                            it.icon = R.drawable.ic_easy_accelerate
                        }
                    }
                    StringDecoder.decode("") -> {
                        val locationCheckTime =
                            CleanRecordStore.getInstance().getPowerSavingTime()
                        if (isDirty(locationCheckTime, TIME_INTERVAL_MILLS)) {
                            val locationString = StringDecoder.decode("")
                            // The number 27 is always passed as the first format argument.
                            val locationMsg = String.format(locationString, 27,
                                StringDecoder.decode(""))
                            it.msg = Html.fromHtml(locationMsg)
                            it.icon = R.drawable.ic_power_saving
                            it.cleanable = true
                        } else {
                            it.msg = SpannableStringBuilder(StringDecoder.decode(""))
                            it.icon = R.drawable.ic_power_saving_blue
                            it.cleanable = false
                        }
                    }
                }
            }

            // Reposts the same list object after changing it in place.
            middleFeaturesList.postValue(value)
        }
    }

    /**
     * Starts at most one CleanEngine scan at a time. The 100 ms ticker is restarted on every call,
     * even when a scan is already running.
     */
    fun generateRandomJunk() {
        if (!isScan) {
            isScan = true
            // The completion callback stores the total, formats it into memory and clears isScan.
            // The progress callback only updates realTimeMemoery.
            CleanEngine.startScan(CommonApp.getInstance().getContext(),
                { size, autoRun ->
                    totalJunkSize = size
                    memory = SizeFormatter.formatSize(size)
                    isScan = false
                },
                {
                    realTimeMemoery = it
                    LogUtils.d(StringDecoder.decode("") + realTimeMemoery)
                })
        }
        // index and topData live only in this call and are shared with this call's TimerTask.
        var index = 0
        val packages = InstalledApps.getInstalledPackages().orEmpty()
        val topData = HomeTopScanData(0L, 1, "", "", null)
        // Cancels the previous ticker so two tasks never post to topScanData at once.
        junkTimer?.cancel()
        val timer = Timer()
        junkTimer = timer
        // The first run is after 100 ms and then every 100 ms on the Timer's own thread, which is
        // why this code uses postValue.
        timer.schedule(object : TimerTask() {
            override fun run() {
                // Ticks before any scan output arrives do nothing.
                if (totalJunkSize != 0L || realTimeMemoery != 0L || memory != null) {
                    // Finishes once the last package is reached and memory is set. With no
                    // packages, size-1 is -1, so the card finishes on the first tick after memory
                    // is set. The final state is 2 when the junk-scan timestamp is stale and 3
                    // otherwise.
                    if (index >= packages.size - 1 && memory != null) {
                        timer.cancel()
                        val data = HomeTopScanData(topData.fileSize,
                            if (isDirty(CleanRecordStore.getInstance()
                                    .getJunkScanTime(), MINUTE_10)
                            ) 2 else 3,
                            "",
                            topData.fileSizeText,
                            memory)
                        topScanData.postValue(data)
                        isJunkScanning = false
                        return
                    }
                    // Keeps packages[index] from failing on an empty list until the finish
                    // condition above is met.
                    if (packages.isEmpty()) return
                    isJunkScanning = true
                    topData.state = 1
                    topData.currentAppName =
                        AppUtils.getAppName(packages[index].packageName)

                    if (isDirty(CleanRecordStore.getInstance()
                            .getJunkScanTime(), MINUTE_10)
                    ) {
                        if (totalJunkSize != 0L) {
                            // Multiplying before dividing keeps integer precision. Example: a
                            // total of 500 MB, 40 packages and index 10 give 125 MB.
                            topData.fileSize = totalJunkSize * index / packages.size
                        } else {
                            // Before the total is known, each tick adds the latest progress value
                            // to the running size.
                            topData.fileSize += realTimeMemoery
                        }
                        topData.fileSizeText =
                            FileSizeFormatter2.formatSize(topData.fileSize)
                    } else {
                        // With a fresh junk-scan timestamp, the card shows zero size and a fixed
                        // text while it steps through app names.
                        topData.fileSize = 0L
                        topData.fileSizeText = StringDecoder.decode("")
                    }
                    // index stops at the last package, so the card keeps showing that app until
                    // memory arrives.
                    if (index < packages.size - 1) {
                        ++index
                    } else {
                        index = packages.size - 1
                    }
                    // The same mutable topData object is posted on every tick.
                    topScanData.postValue(topData)
                } else {
                    return
                }
            }
        }, 100L, 100L)
    }

    /**
     * Each secondary constructor runs the primary one first, so init has built all three sections
     * before the reference is stored.
     */
    constructor(fragment: HomeFragmentEx) : this() {
        this.fragment = fragment
    }

    constructor(activity: Activity) : this() {
        this.activity = activity
    }

    constructor(fragment: CleanModuleFragment) : this() {
        this.fragment = fragment
    }
}

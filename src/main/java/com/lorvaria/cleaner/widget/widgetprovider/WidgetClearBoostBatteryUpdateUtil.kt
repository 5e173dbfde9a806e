/*
 * Renders a 4x1 home-screen widget with three tiles (junk clean, memory boost and battery) and
 * keeps it refreshed on a timer. startUpdates subscribes a periodic RxJava interval. Its observer,
 * on the main thread, skips ticks while the screen is off or the keyguard is locked, and otherwise
 * calls refreshWidget. refreshWidget reads a storage usage percent and the battery level, then
 * updateMyWidget builds a RemoteViews, choosing for each tile between an alert look and a
 * progress-ring look from the measured values and the last-action times in CleanRecordStore.
 */
package com.lorvaria.cleaner.widget.widgetprovider

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.KeyguardManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.widget.RemoteViews

import com.blankj.utilcode.util.Utils
import com.lorvaria.base.CommonApp
import com.lorvaria.base.utils.LogUtils
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean.NewJunkCleanActivity
import com.lorvaria.cleaner.module.home.newfunction.funcion.newpowersaving.NewPowerSavingActivity
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity
import com.lorvaria.cleaner.view.WidgetCircleProgressView
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.quavafen.base_clean.core.CleanEngine

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

import unnamed.ApiConfig
import unnamed.CleanRecordStore
import unnamed.SizeFormatter
import unnamed.StorageInfo
import unnamed.StringDecoder
import unnamed.ViewBitmapUtil

/**
 * Object-level state is shared by every caller: updateDisposable, suppressClicks, junkSize and the
 * refresh timestamps.
 */
object WidgetClearBoostBatteryUpdateUtil {

    /**
     * These three sources are written into the tiles' launch intents under sourceExtraKey, one per
     * target activity.
     */
    @JvmField
    val junkCleanSource = StringDecoder.decode("")
    @JvmField
    val boostSource = StringDecoder.decode("")
    @JvmField
    val batterySource = StringDecoder.decode("")

    //是否禁用点击功能
    var suppressClicks = false

    /**
     * 创建 PendingIntent
     */
    private fun createPendingIntent(
        context: Context,
        targetActivity: Class<out Activity>,
        source: String,
        functionId: Int,
        requestCode: Int
    ): PendingIntent {
        // The source goes under sourceExtraKey and the function id under a second decoded key, so
        // the launched activity can tell which tile opened it.
        val intent = Intent(context, targetActivity).apply {
            putExtra(sourceExtraKey, source)
            putExtra(StringDecoder.decode(""), functionId)
        }
        // The tracking hook runs before the real getActivity call, with the same request code,
        // intent and flag.
        PushAutoTrackHelper.hookIntentGetActivity(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT
        )
        // FLAG_CANCEL_CURRENT cancels any existing PendingIntent matching this request code and
        // intent, so each widget update hands out a fresh one carrying the current extras.
        val pendingIntent = PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT
        )
        // The second hook receives the created PendingIntent together with the arguments that
        // produced it.
        PushAutoTrackHelper.hookPendingIntentGetActivity(
            pendingIntent,
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT
        )
        return pendingIntent
    }

    /**
     * 动态生成圆形进度图
     */
    private fun createProgressBitmap(
        context: Context,
        progress: Int,
        colors: IntArray
    ): Bitmap {
        // The view is inflated without a parent and then drawn into a Bitmap, because RemoteViews
        // carries only standard widget views and bitmaps, not this custom progress view.
        val progressView = LayoutInflater.from(context)
            .inflate(R.layout.widget_circle_progress, null, false)
            .findViewById<View>(R.id.progress_view) as WidgetCircleProgressView
        progressView.setWithText(false)
        progressView.setProgressColors(colors)
        progressView.setProgress(progress)
        return ViewBitmapUtil.toBitmap(progressView)
    }

    /**
     * 获取总内存和剩余内存。单位byte
     *
     * @return total memory and avail memory. Unit byte.
     */
    private fun getTotalAndAvailMemory(): Pair<Long, Long> {
        // Throws NullPointerException if the activity manager service is missing, rather than
        // returning zeros.
        val memoryInfo = Utils.getApp().run {
            val activityManager =
                (getSystemService(StringDecoder.decode(""))
                    ?: throw NullPointerException(StringDecoder.decode(""))) as ActivityManager
            ActivityManager.MemoryInfo().also { memoryInfo ->
                activityManager.getMemoryInfo(memoryInfo)
            }
        }
        // Both values are in bytes: first is total and second is available, and updateMyWidget
        // derives used memory from them.
        return Pair(memoryInfo.totalMem, memoryInfo.availMem)
    }

    //已占用内存大小,注意本地化格式
    var decimalFormat: DecimalFormat = DecimalFormat(StringDecoder.decode(""))
    //上次更新的时间
    var lastRefreshTime: Long = 10
    /**
     * Both this and lastRefreshTime are set to the current time on every updateMyWidget call.
     */
    var lastUpdateTime: Long = 0
    //垃圾大小  单位为b
    var junkSize: Long = 0
    //单位为ms
    val staleThresholdMillis = 60 * 1000L * 10

    /**
     * One minute in milliseconds; staleThresholdMillis above equals ten of these, 600000 ms.
     */
    val oneMinuteMillis = 60 * 1000L

    private val defaultSource = StringDecoder.decode("")

    /**
     * Key under which createPendingIntent stores the tile's source string.
     */
    @JvmField
    val sourceExtraKey = StringDecoder.decode("")

    /**
     * 获取键盘锁是否被锁定
     */
    private val isKeyguardLocked: Boolean
        get() {
            // With no application instance the keyguard is reported as unlocked, so the timer tick
            // is not skipped on that account.
            val context =
                CommonApp.Companion.getInstance().getApplication() ?: return false
            val keyguardManager =
                (context.getSystemService(StringDecoder.decode(""))
                    ?: throw NullPointerException(StringDecoder.decode(""))) as KeyguardManager
            // True while the keyguard restricts input, which the timer observer treats as a reason
            // to skip refreshing.
            return keyguardManager.inKeyguardRestrictedInputMode()
        }

    /**
     * 获取屏幕是否在交互
     */
    private val isScreenInteractive: Boolean
        get() {
            // A missing application counts as not interactive, and the timer observer then skips
            // the tick.
            val context =
                CommonApp.Companion.getInstance().getApplication() ?: return false
            val powerManager =
                (context.getSystemService(StringDecoder.decode(""))
                    ?: throw NullPointerException(StringDecoder.decode(""))) as PowerManager
            return powerManager.isInteractive
        }

    /**
     * A zero timestamp means the action was never recorded and counts as expired. Otherwise expiry
     * needs strictly more elapsed time than the threshold: with the 600000 ms threshold, an action
     * 11 minutes ago is expired and one exactly 10 minutes ago is not.
     */
    fun isExpired(lastTime: Long, thresholdMillis: Long) =
        lastTime == 0L || System.currentTimeMillis() - lastTime > thresholdMillis

    /**
     * Returns false for a null context and on any release below Android 8.0.
     */
    fun isWidgetAdded(context: Context?, cls: Class<*>): Boolean {
        if (context == null) return false

        var hasWidget = false
        //8.0起新增 API
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mAppWidgetManager = AppWidgetManager.getInstance(context.applicationContext)
            val myPorivder = ComponentName(context, cls)
            // Ids are queried only where the launcher supports pinning widgets; otherwise the
            // result stays false.
            if (mAppWidgetManager != null && mAppWidgetManager.isRequestPinAppWidgetSupported) {
                // The elvis binds before the comparison, so this is (size ?: 0) > 0: true when at
                // least one widget id exists for the provider.
                hasWidget = mAppWidgetManager.getAppWidgetIds(myPorivder)?.size
                    ?: 0 > 0
            }
        }
        return hasWidget
    }

    /**
     * Set by BatteryUpdateObserver.onSubscribe and cleared by stopUpdates; startUpdates checks it
     * to avoid starting a second timer.
     */
    var updateDisposable: Disposable? = null

    /**
     * Builds the full widget content, using main as the percent for the clean ring and battery as
     * the battery percent. It then pushes the views through the component-wide updateAppWidget,
     * which replaces every placed instance of WidgetClearBoostBattery4X1 at once.
     */
    @SuppressLint("RemoteViewLayout")
    private fun updateMyWidget(
        context: Context,
        main: Int,
        battery: Int,
    ) {

        val views =
            RemoteViews(
                context.packageName,
                R.layout.widget_clear_boost_battery_layout
            )

        getTotalAndAvailMemory().apply {
            // Total minus available gives used memory in bytes, made a Double by the
            // multiplication.
            val freeMem = first - second * 1.0

            // Used over total is rounded half-down to three decimals, scaled by the decoded
            // factor, then divided by 10 and rounded half-down to one decimal, giving a plain
            // string. For 6 GB used of 8 GB, the first step gives 0.750.
            val percentage = BigDecimal(freeMem).divide(BigDecimal(first), 3, BigDecimal.ROUND_HALF_DOWN)
                .multiply(BigDecimal(StringDecoder.decode(""))).divide(BigDecimal(10), 1, BigDecimal.ROUND_HALF_DOWN).toPlainString()

            LogUtils.d(StringDecoder.decode(""))
            LogUtils.d("${StringDecoder.decode("")}$percentage%")
            LogUtils.d("${StringDecoder.decode("")}${percentage.toDouble() > 50.0}")
            LogUtils.d("${StringDecoder.decode("")}${isExpired(CleanRecordStore.instance.lastBoostTime, staleThresholdMillis)}")
            LogUtils.d(StringDecoder.decode(""))
            // The boost alert art appears only when the percentage exceeds 50 and no boost has
            // been recorded within the last 10 minutes; otherwise the blue background shows the
            // percentage text.
            if (percentage.toDouble() > 50.0 && isExpired(CleanRecordStore.instance.lastBoostTime, staleThresholdMillis)) {
                views.setViewVisibility(R.id.tv_boost_desc, View.GONE)
                views.setViewVisibility(R.id.iv_foreground_boost, View.VISIBLE)
                views.setImageViewResource(R.id.iv_background_boost, R.drawable.bg_widget_boost)
            } else {
                views.setViewVisibility(R.id.iv_foreground_boost, View.GONE)
                views.setViewVisibility(R.id.tv_boost_desc, View.VISIBLE)
                views.setImageViewResource(R.id.iv_background_boost, R.drawable.bg_widget_boost_blue)
                views.setTextViewText(R.id.tv_boost_desc, "$percentage${StringDecoder.decode("")}")
            }
        }

        //更新上次刷新桌面的时间
        lastRefreshTime = System.currentTimeMillis()
        // junkSize below is read right after scanJunk returns, so it holds whatever value the
        // callback has stored by then.
        lastUpdateTime = System.currentTimeMillis()
        //获取清理数据
        CleanEngine.scanJunk(CommonApp.Companion.getInstance().getApplication(),
            { size, info -> junkSize = size },
            null
        )
        LogUtils.d(StringDecoder.decode(""))
        LogUtils.d("${StringDecoder.decode("")}${SizeFormatter.formatSize(junkSize)}")
        LogUtils.d("${StringDecoder.decode("")}${isExpired(CleanRecordStore.instance.lastJunkCleanTime, staleThresholdMillis)}")
        LogUtils.d(StringDecoder.decode(""))
        // Integer division drops the fraction, so the size must reach at least 101 MiB. For
        // example, 105 MiB gives 105 and shows the alert, while 100.9 MiB gives 100 and falls
        // through to the storage ring.
        if (junkSize > 0 && isExpired(
                CleanRecordStore.instance.lastJunkCleanTime,
                staleThresholdMillis
            ) && junkSize / 1024 / 1024 > 100
        ) {
            views.setViewVisibility(R.id.iv_progress_clear_center_ic, View.GONE)
            views.setImageViewResource(R.id.iv_clear, R.drawable.ic_widget_clear)
            views.setTextViewText(
                R.id.tv_clean_desc,
                StringDecoder.decode("")
            )
            views.setTextColor(R.id.tv_clean_desc, Color.parseColor(StringDecoder.decode("")))
            // formatSize returns a number and unit pair, joined here with no separator.
            val sizeInfo = SizeFormatter.formatSize(junkSize)
            views.setTextViewText(
                R.id.tv_clear_size,
                "${sizeInfo.first}${sizeInfo.second}"
            )
            views.setTextColor(R.id.tv_clear_size, Color.parseColor(StringDecoder.decode("")))
        } else {
            // Fallback look: a ring drawn from main, with a used/total storage caption.
            views.setViewVisibility(R.id.iv_progress_clear_center_ic, View.VISIBLE)
            val clearBitmap = createProgressBitmap(
                context,
                main,
                intArrayOf(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")))
            )
            views.setImageViewBitmap(R.id.iv_clear, clearBitmap)
            views.setTextViewText(
                R.id.tv_clean_desc,
                StringDecoder.decode("")
            )
            views.setTextColor(R.id.tv_clean_desc, Color.parseColor(StringDecoder.decode("")))
            // Used and total storage are formatted separately, and the caption appends only the
            // total's unit after both numbers.
            val sizeInfo = SizeFormatter.formatSize(StorageInfo.usedBytes)
            val totalSizeInfo = SizeFormatter.formatSize(StorageInfo.totalBytes)
            views.setTextViewText(
                R.id.tv_clear_size,
                "${decimalFormat.format(sizeInfo.first.toDouble())}/${decimalFormat.format(totalSizeInfo.first.toDouble())}${totalSizeInfo.second}"
            )
            views.setTextColor(R.id.tv_clear_size, Color.parseColor(StringDecoder.decode("")))
        }
        // The battery alert shows when no battery action has been recorded within 10 minutes and
        // the level is below 80: at 79 it alerts, at 80 the ring shows instead. Both branches
        // print the level as a percent.
        if (isExpired(
                CleanRecordStore.instance.lastBatteryTime,
                staleThresholdMillis
            ) && battery < 80
        ) {
            views.setViewVisibility(R.id.iv_progress_battery_center_ic, View.GONE)
            views.setImageViewResource(R.id.iv_battery, R.drawable.ic_widget_battery)
            views.setTextViewText(R.id.tv_battery_desc, StringDecoder.decode(""))
            views.setTextColor(R.id.tv_battery_desc, Color.parseColor(StringDecoder.decode("")))
            views.setTextViewText(R.id.tv_battery_size, "$battery%")
            views.setTextColor(R.id.tv_battery_size, Color.parseColor(StringDecoder.decode("")))
        } else {
            views.setViewVisibility(R.id.iv_progress_battery_center_ic, View.VISIBLE)
            val batteryBitmap = createProgressBitmap(
                context,
                battery,
                intArrayOf(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")))
            )
            views.setImageViewBitmap(R.id.iv_battery, batteryBitmap)
            views.setTextViewText(R.id.tv_battery_desc, StringDecoder.decode(""))
            views.setTextColor(R.id.tv_battery_desc, Color.parseColor(StringDecoder.decode("")))
            views.setTextViewText(R.id.tv_battery_size, "$battery%")
            views.setTextColor(R.id.tv_battery_size, Color.parseColor(StringDecoder.decode("")))
        }

        // When suppressClicks is set, this update attaches no click PendingIntents to the tiles.
        if (!suppressClicks) {
            // Each tile uses its own request code (4501, 4502 and 4503), so the three
            // PendingIntents stay distinct and FLAG_CANCEL_CURRENT on one does not cancel another.
            views.setOnClickPendingIntent(
                R.id.ll_clear,
                createPendingIntent(
                    context,
                    NewJunkCleanActivity::class.java,
                    junkCleanSource,
                    3,
                    4501
                )
            )
            views.setOnClickPendingIntent(
                R.id.fl_boost,
                createPendingIntent(
                    context,
                    NewQuickenActivity::class.java,
                    boostSource,
                    13,
                    4502
                )
            )
            views.setOnClickPendingIntent(
                R.id.ll_battery,
                createPendingIntent(
                    context,
                    NewPowerSavingActivity::class.java,
                    batterySource,
                    33,
                    4503
                )
            )
        }

        val appWidgetManager = AppWidgetManager.getInstance(context)
        appWidgetManager.updateAppWidget(
            ComponentName(
                context,
                WidgetClearBoostBattery4X1::class.java
            ), views
        )
    }

    /**
     * 定时刷新小部件，屏幕不可交互或锁屏时跳过
     */
    private class BatteryUpdateObserver : io.reactivex.Observer<Long> {
        /**
         * Storing the Disposable here is what lets startUpdates detect a running timer and
         * stopUpdates cancel it.
         */
        override fun onSubscribe(disposable: Disposable) {
            updateDisposable = disposable
        }

        /**
         * Runs on the main thread because of observeOn in startUpdates; the tick value itself is
         * ignored.
         */
        override fun onNext(value: Long) {
            LogUtils.d(StringDecoder.decode(""))
            //用户或者键盘锁屏幕
            if (!isScreenInteractive) {
                LogUtils.d(StringDecoder.decode(""))
                return
            }

            if (isKeyguardLocked) {
                LogUtils.d(StringDecoder.decode(""))
                return
            }
            // Reached only when the screen is interactive and the keyguard is not locked.
            refreshWidget(CommonApp.Companion.getInstance().getApplication())
        }

        override fun onError(e: Throwable) {}

        override fun onComplete() {}
    }

    /**
     * Does nothing while a live subscription exists, so repeated calls keep a single timer.
     */
    fun startUpdates() {
        if (updateDisposable != null && !updateDisposable!!.isDisposed) return
        // An initial delay of 0 makes the first refresh immediate. Later ticks come every 10
        // seconds in debug mode and every 5 minutes otherwise, and they are delivered on the main
        // thread, where the widget views are built.
        Observable.interval(
            0, if (ApiConfig.isDebugMode()) 1000 * 10 else 1000 * 60 * 5,
            TimeUnit.MILLISECONDS
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BatteryUpdateObserver())
    }

    fun stopUpdates() {
        if (updateDisposable != null && !updateDisposable!!.isDisposed) {
            updateDisposable?.dispose()
        }
        // Nulling after dispose lets the next startUpdates pass its guard and subscribe anew.
        updateDisposable = null
    }

    fun refreshWidget(context: Context) {
        // StorageInfo.usagePercent is passed as the main value, so it drives the clean tile's ring
        // rather than the battery tile.
        val batteryPercent = StorageInfo.usagePercent
        val batteryManager =
            (context.getSystemService(StringDecoder.decode(""))
                ?: throw NullPointerException(StringDecoder.decode(""))) as BatteryManager
        // The battery tile gets the charge level as a capacity percent from BatteryManager.
        val batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        updateMyWidget(context, batteryPercent, batteryLevel)
    }
}

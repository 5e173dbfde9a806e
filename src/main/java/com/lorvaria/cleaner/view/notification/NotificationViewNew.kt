/*
 * Builds a notification RemoteViews with shortcut buttons for boost, junk clean, CPU cooling,
 * power saving and flashlight, two configurable function slots and a weather row. The init block
 * binds each view's click PendingIntent, reads the starting states, starts a worker HandlerThread
 * and registers a broadcast receiver for the shared action string. Most taps send that broadcast
 * with a type and a slot id, and performAction maps four of those types to screens to open. Every
 * 10 seconds run() moves to the main thread, re-reads the setting value and two staleness flags,
 * and asks NewNotificationManager to post the notification again unless config disables it.
 */
package com.lorvaria.cleaner.view.notification

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.widget.RemoteViews
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.FlashlightUtils
import com.blankj.utilcode.util.RomUtils
import com.lorvaria.base.CommonApp
import com.lorvaria.base.bean.weather.bean.GeneralWeatherBean
import com.lorvaria.base.bean.weather.bean.RealTimeBean
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity
import com.lorvaria.cleaner.utils.CommonSettingConfig
import com.lorvaria.cleaner.view.CircleProgressBar
import kotlin.jvm.JvmStatic
import unnamed.AdSwitches
import unnamed.AppConfigManager
import unnamed.AppContextHolder
import unnamed.Analytics
import unnamed.CleanRecordStore
import unnamed.ContextChecker
import unnamed.FuncItemRepository
import unnamed.IntentLauncher
import unnamed.Prefs
import unnamed.PrefsHelper
import unnamed.ScheduleSettings
import unnamed.StatisticsReporter2
import unnamed.StringDecoder
import unnamed.WeatherIcons

/**
 * As a RemoteViews, each setter here only records an action, so a change reaches the screen only
 * when the notification is posted again with this object; the class is also the Runnable that
 * drives the refresh loop.
 */
class NotificationViewNew(layoutId: Int) : RemoteViews(AppContextHolder.getApplication().packageName, layoutId), Runnable {
    companion object {
        private const val REFRESH_DELAY = 10000
        /**
         * Two hours (7,200,000 ms), the age past which the weather time and last clean time count
         * as stale.
         */
        private const val STALE_INTERVAL = 7200000L
        /**
         * Kept in the companion so that a newly built instance can unregister the receiver of the
         * instance before it.
         */
        private var actionReceiver: NotificationActionReceiver? = null

        /**
         * Reports the event first; a type with no matching branch is only reported. A matched type
         * opens its screen and then stores a preference string.
         */
        @JvmStatic
        fun performAction(context: Context, action: Int) {
            StatisticsReporter2.reportEvent(StringDecoder.decode(""))
            when (action) {
                NotificationViewNew.Constants.PHONE_BOOST_FLAG -> {
                    val intent = Intent()
                    intent.setClass(context, NewQuickenActivity::class.java)
                    // 268435456 is FLAG_ACTIVITY_NEW_TASK, which starting from a context that may
                    // not be an Activity needs.
                    intent.setFlags(268435456)
                    IntentLauncher.startIntentSafely(context, intent)
                    Prefs.putString(context, StringDecoder.decode(""), StringDecoder.decode(""))
                }
                NotificationViewNew.Constants.JUNK_CLEAN_FLAG -> {
                    IntentLauncher.openJunkCleanByPath(context, StringDecoder.decode(""))
                    Prefs.putString(context, StringDecoder.decode(""), StringDecoder.decode(""))
                }
                NotificationViewNew.Constants.CPU_COOLER_FLAG -> {
                    IntentLauncher.openCpuCoolerPage(context)
                    Prefs.putString(context, StringDecoder.decode(""), StringDecoder.decode(""))
                }
                NotificationViewNew.Constants.POWER_SAVING_FLAG -> {
                    IntentLauncher.startCpuCoolerActivity(context)
                    Prefs.putString(context, StringDecoder.decode(""), StringDecoder.decode(""))
                }
            }
        }
    }

    private var running = false
    private var refreshHandler: Handler? = null
    /**
     * Bound to the main looper, so the refresh work in run() happens on the UI thread.
     */
    private val mainHandler: Handler? = Handler(Looper.getMainLooper())
    private var updateScheduled = false
    private var progressBar: CircleProgressBar? = null
    private var weatherStale = false
    private var cacheStale = false
    /**
     * Only supplies timing: its looper carries the 10-second delayed posts of this Runnable.
     */
    private val workerThread = HandlerThread(StringDecoder.decode(""))
    /**
     * Both background resources are chosen once, per ROM check, and reused for every slot update.
     */
    private val normalBgRes = if (RomUtils.isXiaomi()) R.drawable.notify_mi_normal else R.drawable.notify_func_item_bg_normal
    private val yellowBgRes = if (RomUtils.isXiaomi()) R.drawable.notify_mi_yellow else R.drawable.notify_func_item_bg_yellow
    /**
     * Starts at -1 so the first value read is stored, unless that value is itself -1.
     */
    private var lastSetting = -1
    private val createdAt: Long

    /**
     * Order matters: the boost, junk and power-saving binders also force-set lastSetting and both
     * staleness flags, and bindWeather sets slot 1's background and warning before
     * bindFunctionItems runs, which leaves those two views alone.
     */
    init {
        initDefaults()
        bindNotifyLayout()
        bindPhoneBoost()
        bindCpuCooler()
        bindJunkClean()
        bindPowerSaving()
        updateFlashlight()
        startRefreshLoop()
        bindWeather()
        bindFunctionItems()
        createdAt = ContextChecker.currentTime()
        // Only one receiver for the action is kept registered, however many instances are built.
        if (actionReceiver != null) {
            AppContextHolder.getApplication().unregisterReceiver(actionReceiver)
            actionReceiver = null
        }
        val filter = IntentFilter(NotificationViewNew.Constants.ACTION_NAME)
        actionReceiver = NotificationActionReceiver()
        AppContextHolder.getApplication().registerReceiver(actionReceiver, filter)
        Analytics.trackEvent(StringDecoder.decode(""), "", "")
    }

    private fun bindCpuCooler() {
        bindClickIntent(R.id.cpu_cooler, NotificationViewNew.Constants.CPU_COOLER_FLAG)
    }

    /**
     * The type doubles as the request code and 134217728 is FLAG_UPDATE_CURRENT, so two views
     * bound with the same type share one PendingIntent whose extras come from the later binding.
     */
    @JvmOverloads
    private fun bindClickIntent(viewId: Int, type: Int, id: Int = NotificationViewNew.Constants.FUNC_ITEM_1) {
        var activity: android.app.PendingIntent? = null
        // The flashlight tap starts an activity; every other type sends the broadcast.
        if (type == NotificationViewNew.Constants.FLASHLIGHT_FLAG) {
            val intent = Intent()
            intent.setClass(AppContextHolder.getApplication(), NotificationTaskAffinityTransitionActivity::class.java)
            intent.addFlags(268435456)
            intent.putExtra(NotificationViewNew.Constants.EXTRA_TYPE, type)
            intent.putExtra(NotificationViewNew.Constants.EXTRA_ID, id)
            val application = AppContextHolder.getApplication()
            // The analytics SDK hooks receive the same arguments before and after the
            // PendingIntent is created.
            com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper.hookIntentGetActivity(application, type, intent, 134217728)
            activity = android.app.PendingIntent.getActivity(application, type, intent, 134217728)
            com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper.hookPendingIntentGetActivity(activity, application, type, intent, 134217728)
            setOnClickPendingIntent(viewId, activity)
        } else {
            val intent = Intent(NotificationViewNew.Constants.ACTION_NAME)
            intent.putExtra(NotificationViewNew.Constants.EXTRA_TYPE, type)
            intent.putExtra(NotificationViewNew.Constants.EXTRA_ID, id)
            val application = AppContextHolder.getApplication()
            com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper.hookIntentGetBroadcast(application, type, intent, 134217728)
            activity = android.app.PendingIntent.getBroadcast(application, type, intent, 134217728)
            com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper.hookPendingIntentGetBroadcast(activity, application, type, intent, 134217728)
            setOnClickPendingIntent(viewId, activity)
        }
    }

    private fun startRefreshLoop() {
        if (workerThread.isAlive) {
            workerThread.quit()
        }
        workerThread.start()
        val handler = Handler(workerThread.looper)
        // The first tick runs 10 seconds after construction; the handler is kept so that run() and
        // stopRefresh() can reach it.
        handler.postDelayed(this, 10000L)
        refreshHandler = handler
    }

    private fun updateFlashlight() {
        var flashlightOn: Boolean
        // If FlashlightUtils throws, the light is treated as off.
        try {
            flashlightOn = FlashlightUtils.isFlashlightOn()
        } catch (e: Exception) {
            e.printStackTrace()
            flashlightOn = false
        }
        setFlashlightState(flashlightOn)
        bindClickIntent(R.id.flashlight, NotificationViewNew.Constants.FLASHLIGHT_FLAG)
    }

    private fun bindFunctionItems() {
        val repo = FuncItemRepository
        // Slot 1's background is not set here, so the colour bindWeather picked stays.
        val item = repo.getFuncItem(NotificationViewNew.Constants.FUNC_ITEM_1)
        bindClickIntent(R.id.notify_bg_fun1, item.jumpRootKey, NotificationViewNew.Constants.FUNC_ITEM_1)
        setImageViewResource(R.id.notify_fun_icon1, item.icon)
        setTextViewText(R.id.notify_fun_name1, item.name)
        val secondItem = repo.getFuncItem(NotificationViewNew.Constants.FUNC_ITEM_2)
        bindClickIntent(R.id.notify_bg_fun2, secondItem.jumpRootKey, NotificationViewNew.Constants.FUNC_ITEM_2)
        setImageViewResource(R.id.notify_fun_bg2, normalBgRes)
        setImageViewResource(R.id.notify_fun_icon2, secondItem.icon)
        setTextViewText(R.id.notify_fun_name2, secondItem.name)
    }

    private fun bindNotifyLayout() {
        // The whole-layout tap uses id 0, not a slot number.
        bindClickIntent(R.id.notify_layout, NotificationViewNew.Constants.ACTION_LAYOUT_FLAG, 0)
    }

    private fun bindPhoneBoost() {
        // Forced, so lastSetting is filled from the config at construction.
        refreshSettings(true)
        bindClickIntent(R.id.phone_boost, NotificationViewNew.Constants.PHONE_BOOST_FLAG)
    }

    private fun bindJunkClean() {
        bindClickIntent(R.id.junk_clean, NotificationViewNew.Constants.JUNK_CLEAN_FLAG)
        refreshWeatherTimer(true)
    }

    private fun bindPowerSaving() {
        bindClickIntent(R.id.power_saving, NotificationViewNew.Constants.POWER_SAVING_FLAG)
        refreshCacheTimer(true)
    }

    /**
     * For slot 1 this also resets the background and hides the warning; indices other than the two
     * slot constants are ignored.
     */
    fun refreshFunction(index: Int) {
        if (index == NotificationViewNew.Constants.FUNC_ITEM_1) {
            val item = FuncItemRepository.getFuncItem(index)
            bindClickIntent(R.id.notify_bg_fun1, item.jumpRootKey, index)
            setImageViewResource(R.id.notify_fun_bg1, normalBgRes)
            setImageViewResource(R.id.notify_fun_icon1, item.icon)
            setViewVisibility(R.id.notify_fun_warning1, 8)
            setTextViewText(R.id.notify_fun_name1, item.name)
        } else if (index == NotificationViewNew.Constants.FUNC_ITEM_2) {
            val item = FuncItemRepository.getFuncItem(index)
            bindClickIntent(R.id.notify_bg_fun2, item.jumpRootKey, index)
            setImageViewResource(R.id.notify_fun_bg2, normalBgRes)
            setImageViewResource(R.id.notify_fun_icon2, item.icon)
            setTextViewText(R.id.notify_fun_name2, item.name)
        }
    }

    /**
     * Returns the value last passed to setFlashlightState.
     */
    fun isRunning(): Boolean = running

    /**
     * Drops the pending worker tick and everything queued on the main handler, including a posted
     * refresh that has not run yet.
     */
    fun stopRefresh() {
        val handler = refreshHandler
        handler?.removeCallbacks(this)
        val mainRef = mainHandler
        mainRef?.removeCallbacksAndMessages(null)
    }

    fun setFlashlightState(flashlightOn: Boolean) {
        running = flashlightOn
    }

    fun refreshFunctionsIfDue() {
        // At most once per six hours (21,600,000 ms); the timestamp is saved before rebinding.
        if (System.currentTimeMillis() - AdSwitches.getLastFuncRefresh() < 21600000L) return
        AdSwitches.setLastFuncRefresh(System.currentTimeMillis())
        val repo = FuncItemRepository
        val item = repo.getFuncItem(NotificationViewNew.Constants.FUNC_ITEM_1)
        bindClickIntent(R.id.notify_bg_fun1, item.jumpRootKey, NotificationViewNew.Constants.FUNC_ITEM_1)
        setImageViewResource(R.id.notify_fun_icon1, item.icon)
        setTextViewText(R.id.notify_fun_name1, item.name)
        val secondItem = repo.getFuncItem(NotificationViewNew.Constants.FUNC_ITEM_2)
        bindClickIntent(R.id.notify_bg_fun2, secondItem.jumpRootKey, NotificationViewNew.Constants.FUNC_ITEM_2)
        setImageViewResource(R.id.notify_fun_bg2, normalBgRes)
        setImageViewResource(R.id.notify_fun_icon2, secondItem.icon)
        setTextViewText(R.id.notify_fun_name2, secondItem.name)
    }

    /**
     * Re-reads the config and stores the new setting value only when it differs from lastSetting.
     */
    fun refreshSettings(force: Boolean) {
        CommonSettingConfig.getInstance().refresh()
        val mode = CommonSettingConfig.getInstance().getSettingValue()
        if (mode == lastSetting) return
        lastSetting = mode
    }

    /**
     * Stale means more than two hours since the stored time; unless forced, the flag is rewritten
     * only when its state flips, e.g. 3 hours old with weatherStale false gives true.
     */
    fun refreshWeatherTimer(force: Boolean) {
        val lastTime = PrefsHelper.getStoredLongFallback()
        val newStale: Boolean
        if (System.currentTimeMillis() - lastTime > STALE_INTERVAL) {
            if (!force && weatherStale) return
            newStale = true
        } else {
            if (!force && !weatherStale) return
            newStale = false
        }
        weatherStale = newStale
    }

    /**
     * Same two-state rule as the weather timer, measured from the last clean time.
     */
    fun refreshCacheTimer(force: Boolean) {
        val lastTime = CleanRecordStore.getInstance().getLastCleanTime()
        val newStale: Boolean
        if (System.currentTimeMillis() - lastTime > STALE_INTERVAL) {
            if (!force && cacheStale) return
            newStale = true
        } else {
            if (!force && !cacheStale) return
            newStale = false
        }
        cacheStale = newStale
    }

    fun bindWeather() {
        val weatherJson = ScheduleSettings.getCachedWeatherJson()
        // An empty cached string exits early; a parse failure or missing real-time data also
        // returns without touching any view.
        if (weatherJson != null && weatherJson.isEmpty()) return
        var realTimeWeather: RealTimeBean?
        try {
            val bean = JSON.parseObject(weatherJson, GeneralWeatherBean::class.java)
            realTimeWeather = bean?.realTimeWeather
        } catch (e: Exception) {
            realTimeWeather = null
        }
        if (realTimeWeather == null) return
        setTextViewText(R.id.notify_location_title, ScheduleSettings.getCityName(CommonApp.Companion.getInstance().getCityCode()))
        setImageViewResource(R.id.notify_weather_icon, WeatherIcons.getIconRes(realTimeWeather.skyconType))
        if (RomUtils.isXiaomi()) {
            // The range runs from temperature minus 3 to temperature plus 1, so 20 shows a low of
            // 17 and a high of 21.
            setTextViewText(R.id.notify_temp_du, "${realTimeWeather.temperature - 3}/${realTimeWeather.temperature + 1}")
            setTextViewText(R.id.notify_weather_state, realTimeWeather.skycon)
        } else {
            setTextViewText(R.id.notify_temp_du, "${realTimeWeather.temperature}")
            setTextViewText(R.id.notify_weather_state, "${realTimeWeather.skycon} ${realTimeWeather.temperature - 3}${StringDecoder.decode("")}${realTimeWeather.temperature + 1}")
        }
        // One hour or more since the last weather refresh switches slot 1 to the yellow background
        // and shows its warning (0 is VISIBLE, 8 is GONE).
        if (System.currentTimeMillis() - AdSwitches.getLastWeatherRefresh() >= 3600000L) {
            setImageViewResource(R.id.notify_fun_bg1, yellowBgRes)
            setViewVisibility(R.id.notify_fun_warning1, 0)
        } else {
            setImageViewResource(R.id.notify_fun_bg1, normalBgRes)
            setViewVisibility(R.id.notify_fun_warning1, 8)
        }
    }

    // Refreshes the state on the main thread, then schedules the next run on the worker thread.
    override fun run() {
        // The next tick is posted only after this block finishes, so ticks never overlap and are
        // spaced 10 seconds apart.
        mainHandler?.post {
            refreshSettings(false)
            refreshWeatherTimer(false)
            refreshCacheTimer(false)
            if (!AppConfigManager.getInstance().getConfig().isNotificationDisabled()) {
                NewNotificationManager.getInstance().updateNotification(false)
            }
            refreshHandler?.postDelayed(this, 10000L)
        }
    }

    private fun initDefaults() {
        // no-op
    }

    /**
     * The action flags are distinct powers of two, and each one is also the request code of its
     * PendingIntent.
     */
    object Constants {
        @JvmField
        val ACTION_NAME = StringDecoder.decode("")
        const val FLASHLIGHT_FLAG = 1
        const val ACTION_LAYOUT_FLAG = 2
        const val JUNK_CLEAN_FLAG = 8
        const val CPU_COOLER_FLAG = 4
        const val POWER_SAVING_FLAG = 16
        const val PHONE_BOOST_FLAG = 32
        @JvmField
        val EXTRA_TYPE = StringDecoder.decode("")
        @JvmField
        val EXTRA_ID = StringDecoder.decode("")
        const val FUNC_ITEM_1 = 1
        const val FUNC_ITEM_2 = 2
    }
}

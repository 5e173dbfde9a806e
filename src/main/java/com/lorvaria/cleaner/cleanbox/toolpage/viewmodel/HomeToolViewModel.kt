package com.lorvaria.cleaner.cleanbox.toolpage.viewmodel

import android.net.Uri
import android.text.SpannableString
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.Utils
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.index.data.HomeToolsItem
import unnamed.StringDecoder

/** The tool page's three lists: clean tools, optimization tools, safety tools. */
class HomeToolViewModel : ViewModel() {

    private val topList = MutableLiveData<List<HomeToolsItem>>(listOf(
        item(R.string.tool_junk_clean, R.string.tool_junk_clean_desc, R.drawable.ic_system_file),
        item(R.string.tool_wechat_clean, R.string.tool_wechat_clean_desc, R.drawable.ic_easy_accelerate_guard_wechat),
        item(R.string.tool_video_clean, R.string.tool_video_clean_desc, R.drawable.ic_easy_accelerate_blue)))

    private val middleList = MutableLiveData<List<HomeToolsItem>>(listOf(
        item(R.string.tool_boost, R.string.tool_boost_desc, R.drawable.ic_easy_accelerate),
        item(R.string.tool_cpu_cooler, R.string.tool_cpu_cooler_desc, R.drawable.ic_temperature),
        item(R.string.tool_power_saving, R.string.tool_power_saving_desc, R.drawable.ic_power_saving)))

    private val bottomList = MutableLiveData<List<HomeToolsItem>>(listOf(
        item(R.string.tool_antivirus, R.string.tool_antivirus_desc, R.drawable.ic_easy_accelerate_guard_virus),
        item(R.string.tool_app_manager, R.string.tool_app_manager_desc, R.drawable.ic_battery)))

    fun getTopListDatas(): LiveData<List<HomeToolsItem>> = topList

    fun getMiddleListDatas(): LiveData<List<HomeToolsItem>> = middleList

    fun getBottomToolsList(): LiveData<List<HomeToolsItem>> = bottomList

    /** A tool item; its route is the feature page's route (hidden, as all routes of the app). */
    private fun item(@StringRes title: Int, @StringRes desc: Int, icon: Int): HomeToolsItem {
        val res = Utils.getApp().resources
        return HomeToolsItem(res.getString(title), SpannableString(res.getString(desc)), icon, "", 2,
            Uri.parse(StringDecoder.decode("")))
    }
}

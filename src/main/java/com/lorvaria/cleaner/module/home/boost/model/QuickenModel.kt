package com.lorvaria.cleaner.module.home.boost.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import unnamed.AppInfo

/** Boost screen state shared by its views: the running apps found by the scan. */
class QuickenModel : ViewModel() {
    val appList = MutableLiveData<ArrayList<AppInfo>>()
}

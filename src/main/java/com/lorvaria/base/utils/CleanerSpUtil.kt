package com.lorvaria.base.utils

import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV

/** The app's key-value storage: started before the splash reads any stored value. */
object CleanerSpUtil {

    private var ready = false

    fun init() {
        if (!ready) {
            MMKV.initialize(Utils.getApp())
            ready = true
        }
    }
}

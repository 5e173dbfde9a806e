package com.lorvaria.base

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils

/** Gives every module the running application. */
class CommonApp private constructor() {

    fun getApp(): Application = Utils.getApp()

    fun getApplication(): Application = Utils.getApp()

    fun getContext(): Context = Utils.getApp().applicationContext

    fun getAppContext(): Context = getContext()

    /** City of the weather shown in the notification; none until the user picks one. */
    fun getCityCode(): String = ""

    companion object {
        private val INSTANCE = CommonApp()

        @JvmStatic
        fun getInstance(): CommonApp = INSTANCE
    }
}

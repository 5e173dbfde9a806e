/*
 * Carries home-screen scan results: total size, a state code, the current app name, and ready-made
 * size text with an optional unit pair.
 */
package com.lorvaria.cleaner.module.home.index.data

import kotlin.Pair
import unnamed.StringDecoder

/**
 * 首页扫描后的数据
 */
data class HomeTopScanData(

        var fileSize: Long,
        var state: Int,
        var currentAppName: String,

        var fileSizeText: String,
        var fileSizeUnit: Pair<String, String>?
) {

        /**
         * Declared in the class body rather than the constructor, so equals, hashCode, copy and
         * toString ignore it.
         */
        var unitStr = StringDecoder.decode("")

}

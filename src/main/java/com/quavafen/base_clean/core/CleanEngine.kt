package com.quavafen.base_clean.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.lorvaria.cleaner.module.home.junkclean.IJunkType
import com.lorvaria.cleaner.module.home.junkclean.bean.JunkCleanInfo
import unnamed.JunkScanner
import unnamed.StringDecoder

/**
 * Junk size of the device (app caches, APK files, residual files, ad junk) measured by [JunkScanner].
 * Callbacks run on the main thread: `onProgress` with the size of each item found, `onResult` once with the total
 * and whether the scanner answered from its results of the last five minutes.
 */
class CleanEngine {

    companion object {
        private const val MSG_ITEM_FOUND = 10004
        private const val MSG_SCAN_FINISHED = 10002
        private const val CACHE_MILLIS = 5 * 60 * 1000L
        private val SCAN_TYPES = listOf(IJunkType.CACHE, IJunkType.APK_FILE, IJunkType.RESIDUAL_FILE, IJunkType.AD_JUNK)

        @JvmStatic
        fun <R> startScan(context: Context, onResult: (Long, Boolean) -> R, onProgress: ((Long) -> Unit)?) {
            scanJunk(context, onResult, onProgress)
        }

        @JvmStatic
        fun <R> scanJunk(context: Context, onResult: (Long, Boolean) -> R, onProgress: ((Long) -> Unit)?) {
            val scanner = JunkScanner.getInstance(context.applicationContext)
            val now = System.currentTimeMillis()
            val cached = SCAN_TYPES.all { now - (scanner.scanResults[it]?.scanTime ?: 0L) <= CACHE_MILLIS }
            val handler = object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    when (msg.what) {
                        MSG_ITEM_FOUND -> {
                            val item = msg.data.getSerializable(StringDecoder.decode("")) as? JunkCleanInfo
                            if (item != null) {
                                onProgress?.invoke(item.fileSize)
                            }
                        }
                        MSG_SCAN_FINISHED -> {
                            scanner.removeHandler(this)
                            onResult(scanner.totalJunkSize, cached)
                        }
                    }
                }
            }
            scanner.startScan(handler, SCAN_TYPES)
        }
    }
}

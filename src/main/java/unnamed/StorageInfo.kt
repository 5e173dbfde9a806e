package unnamed

import android.os.Environment
import android.os.StatFs

/**
 * 内部存储使用情况
 */
object StorageInfo {
    private fun stat() = StatFs(Environment.getDataDirectory().path)

    @JvmStatic
    val totalBytes: Long
        get() = stat().totalBytes

    @JvmStatic
    val usedBytes: Long
        get() = stat().let { it.totalBytes - it.availableBytes }

    /** 已用百分比 0..100 */
    @JvmStatic
    val usagePercent: Int
        get() = stat().let { if (it.totalBytes == 0L) 0 else ((it.totalBytes - it.availableBytes) * 100 / it.totalBytes).toInt() }
}

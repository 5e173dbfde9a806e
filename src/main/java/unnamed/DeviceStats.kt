package unnamed

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import com.blankj.utilcode.util.Utils

/** Memory and storage sizes of the device, in bytes. */
object DeviceStats {

    private fun memoryInfo(): ActivityManager.MemoryInfo {
        val info = ActivityManager.MemoryInfo()
        (Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        return info
    }

    private fun dataFs(): StatFs = StatFs(Environment.getDataDirectory().path)

    @JvmStatic
    fun totalMemory(): Long = memoryInfo().totalMem

    @JvmStatic
    fun availableMemory(): Long = memoryInfo().availMem

    @JvmStatic
    fun totalStorage(context: Context?): Long = dataFs().totalBytes

    @JvmStatic
    fun availableStorage(context: Context?): Long = dataFs().availableBytes

    @JvmStatic
    fun usedStorage(context: Context?): Long = totalStorage(context) - availableStorage(context)
}

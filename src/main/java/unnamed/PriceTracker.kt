package unnamed

import android.app.ActivityManager
import android.content.Context
import com.blankj.utilcode.util.Utils
import java.math.BigDecimal
import java.math.RoundingMode

/** The device's memory in use: (used, total) bytes and the used share in percent. */
object PriceTracker {

    @JvmField
    val instance = this

    fun getPrices(): Pair<Long, Long> {
        val info = ActivityManager.MemoryInfo()
        (Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        return Pair(info.totalMem - info.availMem, info.totalMem)
    }

    fun getPrice(): BigDecimal {
        val (used, total) = getPrices()
        if (total <= 0L) return BigDecimal.ZERO
        return BigDecimal(used * 100).divide(BigDecimal(total), 2, RoundingMode.HALF_UP)
    }
}

package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Calendar days. */
object TimeUtil {

    /** Today as yyyy-MM-dd. */
    @JvmStatic
    fun getToday(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    @JvmStatic
    fun isSameDay(time1: Long, time2: Long): Boolean {
        val a = Calendar.getInstance().apply { timeInMillis = time1 }
        val b = Calendar.getInstance().apply { timeInMillis = time2 }
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }
}

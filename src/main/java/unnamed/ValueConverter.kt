package unnamed

import java.util.Locale

/** Turns a byte count into a number and its unit. */
object ValueConverter {

    private val UNITS = arrayOf("B", "KB", "MB", "GB", "TB")

    fun toPair(bytes: Long): Pair<String, String> {
        var value = bytes.coerceAtLeast(0L).toDouble()
        var unit = 0
        while (value >= 1024 && unit < UNITS.size - 1) {
            value /= 1024
            unit++
        }
        return Pair(String.format(Locale.US, if (unit == 0) "%.0f" else "%.1f", value), UNITS[unit])
    }

    fun toDisplayValue(bytes: Long): String = toPair(bytes).let { it.first + it.second }
}

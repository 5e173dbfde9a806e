package unnamed

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/** Small text helpers of the modular page. */
object TextSpanUtils {

    /** True when nothing was recorded yet or more than `interval` ms passed since `time`. */
    @JvmStatic
    fun isIntervalReached(time: Long, interval: Long): Boolean = time == 0L || System.currentTimeMillis() - time > interval

    /** The text in the given colour (#RRGGBB); plain when the colour can't be read. */
    @JvmStatic
    fun colorSpan(text: String?, color: String): CharSequence {
        val span = SpannableString(text ?: "")
        try {
            span.setSpan(ForegroundColorSpan(Color.parseColor(color)), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: RuntimeException) {
            // no colour
        }
        return span
    }
}

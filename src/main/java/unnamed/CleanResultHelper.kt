/*
 * Builds the result card shown after a cleaning action. createView gets a view from
 * CleanResultViewFactory, then binds it with a styled summary and footer from buildSummary and a
 * short suggestion list from buildItems. buildItems chooses suggestions from the fix status and
 * from the last boost, power, CPU and safe times in CleanRecordStore, each checked against the
 * shared cooldownMillis. createItem turns a chosen type into a CleanResultItem, and several types
 * draw random numbers on each call, so two builds can show different text.
 */
package unnamed

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.junkclean.bean.CleanResultDataBean
import kotlin.random.Random

object CleanResultHelper {
    /**
     * Type codes switched on by buildTitle, createItem and buildSummary; a code a switch does not
     * list falls to its else branch.
     */
    const val TYPE_CPU = 1
    const val TYPE_POWER = 2
    const val TYPE_THREE = 3
    const val TYPE_FOUR = 4
    const val TYPE_SEVEN = 7
    const val TYPE_JUNK_SCAN = 9
    const val TYPE_BOOST = 10
    const val TYPE_SAFE = 11
    const val TYPE_TWELVE = 12
    const val TYPE_FIX = 13
    const val TYPE_FILE_SIZE = 14
    const val TYPE_FIFTEEN = 15
    const val TYPE_FIVE = 5
    const val TYPE_EIGHT = 8

    /**
     * getResultCode always returns RESULT_CODE_888.
     */
    const val RESULT_CODE_888 = 888
    const val RESULT_CODE_999 = 999

    @JvmField
    val TITLE_FIX = StringDecoder.decode("")
    @JvmField
    val ACTION_CPU = StringDecoder.decode("")
    @JvmField
    val ACTION_BOOST = StringDecoder.decode("")
    @JvmField
    val ACTION_SAFE = StringDecoder.decode("")
    @JvmField
    val ACTION_POWER = StringDecoder.decode("")

    /**
     * Cooldown in milliseconds shared by every isCooldownExpired check; 600000 ms is ten minutes,
     * and a change through setCooldownMillis affects all later checks in the process.
     */
    private var cooldownMillis = 600000

    /**
     * Joins one shared prefix with a type-specific topic; types without their own branch, such as
     * TYPE_FILE_SIZE, get the else topic.
     */
    private fun buildTitle(type: Int): String {
        val prefix = StringDecoder.decode("")
        val topic = when (type) {
            TYPE_CPU -> StringDecoder.decode("")
            TYPE_POWER -> StringDecoder.decode("")
            TYPE_BOOST -> StringDecoder.decode("")
            TYPE_SAFE -> StringDecoder.decode("")
            TYPE_FIX -> TITLE_FIX
            TYPE_TWELVE -> StringDecoder.decode("")
            TYPE_FOUR -> StringDecoder.decode("")
            TYPE_THREE -> StringDecoder.decode("")
            TYPE_JUNK_SCAN -> StringDecoder.decode("")
            TYPE_SEVEN -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        return prefix + topic
    }

    /**
     * Random parts are drawn on every call, ends included: TYPE_POWER gets 5 to 8 and the fix
     * branch 200 to 800. Types without a branch get empty texts and icon 0 but still a title and
     * ACTION_SAFE.
     */
    private fun createItem(type: Int): CleanResultItem {
        return when (type) {
            TYPE_CPU -> {
                val valueText = StringDecoder.decode("")
                val labelText = StringDecoder.decode("")
                val bubbleText = StringDecoder.decode("")
                CleanResultItem(valueText, labelText, R.mipmap.ic_clean_result_cpu, bubbleText, StringDecoder.decode(""), buildTitle(TYPE_CPU), ACTION_CPU, StringDecoder.decode(""))
            }
            TYPE_POWER -> {
                val valueText = (5..8).random(Random.Default).toString() + StringDecoder.decode("")
                val labelText = StringDecoder.decode("")
                val bubbleText = StringDecoder.decode("")
                CleanResultItem(valueText, labelText, R.mipmap.ic_clean_result_power, bubbleText, StringDecoder.decode(""), buildTitle(TYPE_POWER), ACTION_POWER, StringDecoder.decode(""))
            }
            TYPE_BOOST -> {
                val valueText = StringDecoder.decode("")
                val labelText = StringDecoder.decode("")
                val bubbleText = StringDecoder.decode("")
                CleanResultItem(valueText, labelText, R.mipmap.ic_clean_result_boost, bubbleText, StringDecoder.decode(""), buildTitle(TYPE_BOOST), ACTION_BOOST, StringDecoder.decode(""))
            }
            // The junk scan type gets the same item as the fix type.
            TYPE_JUNK_SCAN, TYPE_FIX -> {
                val count = (200..800).random(Random.Default)
                val valueText = StringDecoder.decode("") + count + StringDecoder.decode("")
                val labelText = StringDecoder.decode("")
                val bubbleText = StringDecoder.decode("")
                CleanResultItem(valueText, labelText, R.mipmap.ic_clean_result_fix, bubbleText, StringDecoder.decode(""), buildTitle(TYPE_FIX), ACTION_CPU, StringDecoder.decode(""))
            }
            TYPE_SAFE -> {
                val valueText = StringDecoder.decode("")
                val labelText = StringDecoder.decode("")
                val bubbleText = StringDecoder.decode("")
                Triple(valueText, labelText, StringDecoder.decode(""))
                CleanResultItem(valueText, labelText, R.mipmap.ic_clean_result_safe, bubbleText, StringDecoder.decode(""), buildTitle(TYPE_SAFE), ACTION_SAFE, StringDecoder.decode(""))
            }
            else -> CleanResultItem("", "", 0, "", "", buildTitle(type), ACTION_SAFE,  StringDecoder.decode(""))
        }
    }

    /**
     * Strict comparison: with the default ten minutes, a lastTime eleven minutes ago and count 1
     * gives true, while count 2, or a time exactly ten minutes ago, gives false.
     */
    private fun isCooldownExpired(lastTime: Long, count: Int): Boolean {
        return (System.currentTimeMillis() - lastTime) > cooldownMillis && count < 2
    }

    /**
     * No bounds check: with 0 or below, any time at least one millisecond old counts as expired.
     */
    fun setCooldownMillis(millis: Int) {
        cooldownMillis = millis
    }

    fun getCooldownMillis(): Int {
        return cooldownMillis
    }

    /**
     * In SpanUtils a style setter acts on the text appended just before it, so in the CPU branch
     * only the value is 21 dp and bold. data is read as text for CPU and BOOST, ignored for POWER
     * and SAFE, and must be a CleanResultDataBean for JUNK_SCAN and FILE_SIZE or the cast throws
     * ClassCastException.
     */
    private fun buildSummary(type: Int, data: Any): Pair<SpannableStringBuilder, String> {
        return when (type) {
            TYPE_CPU -> {
                val prefix = StringDecoder.decode("")
                val value = data.toString()
                val summary = SpanUtils.with(null)
                    .append(prefix)
                    .append(value)
                    .setFontSize(SizeUtils.dp2px(21f))
                    .setBold()
                    .create()
                val footer = StringDecoder.decode("")
                Pair(summary, footer)
            }

            TYPE_POWER -> {
                // Random on each call, 11 to 35 inclusive, and not taken from data.
                val value = (11..35).random(Random.Default)
                val prefix = StringDecoder.decode("")
                val summary = SpanUtils.with(null)
                    .append(prefix)
                    .append(value.toString() + "%")
                    .setFontSize(SizeUtils.dp2px(21f))
                    .setBold()
                    .create()
                val footer = StringDecoder.decode("")
                Pair(summary, footer)
            }

            TYPE_BOOST -> {
                val prefix = StringDecoder.decode("")
                val value = data.toString()
                val suffix = StringDecoder.decode("")
                // Value and prefix form one appended piece, so both are sized and bold; the suffix
                // appended after the setters stays plain.
                val summary = SpanUtils.with(null)
                    .append(value + prefix)
                    .setFontSize(SizeUtils.dp2px(21f))
                    .setBold()
                    .append(suffix)
                    .create()
                // Memory usage is read at the moment the summary is built.
                val footer = StringDecoder.decode("") + AppContextHolder.getMemoryUsage(
                    AppContextHolder.getContext()) + StringDecoder.decode("")
                Pair(summary, footer)
            }

            TYPE_SAFE -> {
                val prefix = StringDecoder.decode("")
                val summary = SpanUtils.with(null)
                    .append(prefix)
                    .setFontSize(SizeUtils.dp2px(21f))
                    .setBold()
                    .create()
                val footer = StringDecoder.decode("")
                Pair(summary, footer)
            }

            TYPE_JUNK_SCAN -> {
                val file = data as CleanResultDataBean
                // Index 0 is used as the value text and index 1 as the unit, joined with a
                // trailing space.
                val splitSize = FileSizeFormatter2.splitSize(file.fileSize, 1)
                val valueText = splitSize[0]
                val unitText = splitSize[1]
                val summary = SpanUtils.with(null)
                    .append("$valueText$unitText ")
                    .setFontSize(SizeUtils.dp2px(21f))
                    .setBold()
                    .append(StringDecoder.decode(""))
                    .create()
                // Random 10 to 30, not derived from the file.
                val percent = (10..30).random(Random.Default)
                val footer = StringDecoder.decode("") + percent + "%"
                Pair(summary, footer)
            }

            TYPE_FILE_SIZE -> {
                val file = data as CleanResultDataBean
                val splitSize = FileSizeFormatter2.splitSize(file.fileSize, 1)
                val valueText = splitSize[0]
                val unitText = splitSize[1]
                val prefix = StringDecoder.decode("")
                val suffix = StringDecoder.decode("")
                // The color setter follows the prefix, so only the prefix is colored and the size
                // text stays unstyled.
                val summary = SpanUtils.with(null)
                    .append(prefix)
                    .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                    .append("$valueText$unitText ")
                    .create()
                Pair(summary, suffix)
            }

            else -> {
                val summary = SpanUtils.with(null)
                    .append("")
                    .create()
                Pair(summary, "")
            }
        }
    }

    /**
     * Summary and items are rebuilt on each call, so random parts differ from one view to the
     * next.
     */
    fun createView(parent: ViewGroup, data: Any, type: Int): View {
        val factory = CleanResultViewFactory(type)
        val itemView = factory.create(parent)

        val items = buildItems(type)

        itemView.bind(buildSummary(type, data), items, type)
        return itemView
    }

    fun getResultCode(): Int {
        return RESULT_CODE_888
    }

    /**
     * Fix is added with no count check whenever the device is not marked fixed. Each later check
     * passes the current size as count, so once two items exist every later check fails: with fix
     * present and boost expired, the list is fix then boost, and power, CPU and safe are skipped
     * even if expired. The list keeps the order fix, boost, power, CPU, safe.
     */
    private fun buildItems(type: Int): ArrayList<CleanResultItem> {
        val result = ArrayList<CleanResultItem>()
        if (!FixStatusChecker.isFixed(AppContextHolder.getContext())) {
            result.add(createItem(TYPE_FIX))
        }

        if (CleanResultHelper.isCooldownExpired(CleanRecordStore.getInstance().getLastBoostTime(), result.size)) {
            result.add(createItem(TYPE_BOOST))
        }

        if (CleanResultHelper.isCooldownExpired(CleanRecordStore.getInstance().getLastPowerTime(), result.size)) {
            result.add(createItem(TYPE_POWER))
        }

        if (CleanResultHelper.isCooldownExpired(CleanRecordStore.getInstance().getLastCpuTime(), result.size)) {
            result.add(createItem(TYPE_CPU))
        }

        if (CleanResultHelper.isCooldownExpired(CleanRecordStore.getInstance().getLastSafeTime(), result.size)) {
            result.add(createItem(TYPE_SAFE))
        }

        // Boost is added when nothing qualified, so the list always holds one or two items.
        if (result.isEmpty()) {
            result.add(createItem(TYPE_BOOST))
        }
        return result
    }
}

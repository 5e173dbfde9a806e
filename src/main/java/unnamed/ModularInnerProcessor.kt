/*
 * Rewrites display fields of modular UI beans on prepare and on refresh. Each inner item whose
 * functionType equals one of nine decoded keys gets its second title coloured according to the
 * last time CleanRecordStore recorded for that type. Then, for beans of type 213 when the account
 * status matches a decoded value, every inner gets a fixed text colour and some types get a new
 * third title. The two colour fields are shared across items and calls, so a colour set by one
 * item carries over to later items that supply none.
 */
package unnamed

import android.text.TextUtils
import com.lorvaria.base.utils.LogUtils
import com.obraren.toolmodularui.bean.ModularBean
import com.obraren.toolmodularui.bean.ModularInner

open class ModularInnerProcessor : ModularBaseHandler() {

    companion object {
        @JvmField
        val FUNCTION_TYPE_49 = StringDecoder.decode("")
        @JvmField
        val FUNCTION_TYPE_50 = StringDecoder.decode("")
        @JvmField
        val FUNCTION_TYPE_51 = StringDecoder.decode("")
        @JvmField
        val FUNCTION_TYPE_52 = StringDecoder.decode("")
        @JvmField
        val FUNCTION_TYPE_53 = StringDecoder.decode("")
        @JvmField
        val FUNCTION_TYPE_54 = StringDecoder.decode("")
        @JvmField
        val FUNCTION_TYPE_55 = StringDecoder.decode("")
        @JvmField
        val FUNCTION_TYPE_56 = StringDecoder.decode("")
        @JvmField
        val FUNCTION_TYPE_57 = StringDecoder.decode("")

        /**
         * 600000 ms. Type 49 uses THIRTY_MINUTES_MS (1800000 ms) instead.
         */
        const val TEN_MINUTES_MS = 10 * 60 * 1000L
        const val THIRTY_MINUTES_MS = 30 * 60 * 1000L
    }

    /**
     * These hold the last non-empty colours seen. An inner with an empty titleTwoColor or
     * textTwoSpannableColor inherits the value from a previous item, even one from an earlier bean
     * or an earlier call.
     */
    private var titleTwoNormalColor: String = StringDecoder.decode("")
    private var titleTwoHighlightColor: String = StringDecoder.decode("")

    override fun onPrepareBeans(beans: List<ModularBean>) {
        processBeanTitles(beans)
    }

    /**
     * The base refresh runs first, then the titles are reapplied so the spans use the current
     * record times.
     */
    override fun onRefreshBeans(beans: List<ModularBean>) {
        super.onRefreshBeans(beans)
        processBeanTitles(beans)
    }

    private fun processBeanTitles(beans: List<ModularBean>) {
        beans.forEach { bean ->
            bean.innerList?.forEach { inner ->
                if (!bean.innerList.isNullOrEmpty()) {
                    handleFunctionType(inner)
                }
            }

            // This runs after the span pass for the same bean. Only types 49, 51, 52, 54, 55 and
            // 56 get a new titleThree. Types 50, 53 and 57 keep their titleThree but still take
            // the new textColor.
            if (AccountManager.getInstance().getStatus() == StringDecoder.decode("") && bean.type == 213) {
                bean.innerList?.forEach { inner ->
                    inner.textColor = StringDecoder.decode("")
                    when (inner.functionType) {
                        FUNCTION_TYPE_49 -> inner.titleThree = StringDecoder.decode("")
                        FUNCTION_TYPE_51 -> inner.titleThree = StringDecoder.decode("")
                        FUNCTION_TYPE_52 -> inner.titleThree = StringDecoder.decode("")
                        FUNCTION_TYPE_54 -> inner.titleThree = StringDecoder.decode("")
                        FUNCTION_TYPE_55 -> inner.titleThree = StringDecoder.decode("")
                        FUNCTION_TYPE_56 -> inner.titleThree = StringDecoder.decode("")
                    }
                }
            }
        }
    }

    /**
     * Each of the nine keys reads its own stored time from CleanRecordStore. An item whose
     * functionType matches no key is left unchanged.
     */
    private fun handleFunctionType(inner: ModularInner) {
        when (inner.functionType) {
            FUNCTION_TYPE_49 -> {
                LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""))
                val time = CleanRecordStore.getInstance().getLastTimeOfType49()
                applyTitleTwoSpan(inner, time, THIRTY_MINUTES_MS)
            }
            FUNCTION_TYPE_50 -> {
                LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""))
                val time = CleanRecordStore.getInstance().getLastTimeOfType50()
                applyTitleTwoSpan(inner, time, TEN_MINUTES_MS)
            }
            FUNCTION_TYPE_51 -> {
                LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""))
                val time = CleanRecordStore.getInstance().getLastTimeOfType51()
                applyTitleTwoSpan(inner, time, TEN_MINUTES_MS)
            }
            FUNCTION_TYPE_52 -> {
                LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""))
                val time = CleanRecordStore.getInstance().getLastTimeOfType52()
                applyTitleTwoSpan(inner, time, TEN_MINUTES_MS)
            }
            FUNCTION_TYPE_53 -> {
                LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""))
                val time = CleanRecordStore.getInstance().getLastTimeOfType53()
                applyTitleTwoSpan(inner, time, TEN_MINUTES_MS)
            }
            FUNCTION_TYPE_54 -> {
                LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""))
                val time = CleanRecordStore.getInstance().getLastTimeOfType54()
                applyTitleTwoSpan(inner, time, TEN_MINUTES_MS)
            }
            FUNCTION_TYPE_55 -> {
                LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""))
                val time = CleanRecordStore.getInstance().getLastTimeOfType55()
                applyTitleTwoSpan(inner, time, TEN_MINUTES_MS)
            }
            FUNCTION_TYPE_56 -> {
                LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""))
                val time = CleanRecordStore.getInstance().getLastTimeOfType56()
                applyTitleTwoSpan(inner, time, TEN_MINUTES_MS)
            }
            FUNCTION_TYPE_57 -> {
                LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""))
                val time = CleanRecordStore.getInstance().getLastTimeOfType57()
                applyTitleTwoSpan(inner, time, TEN_MINUTES_MS)
            }
        }
    }

    /**
     * The item's own colours are copied into the shared fields before the choice, so they win when
     * present. TextSpanUtils.isIntervalReached, given the stored time and the threshold, decides
     * whether the highlight or the normal colour is used.
     */
    private fun applyTitleTwoSpan(inner: ModularInner, time: Long, thresholdMs: Long) {
        val shouldHighlight = TextSpanUtils.isIntervalReached(time, thresholdMs)

        if (!TextUtils.isEmpty(inner.textTwoSpannableColor)) {
            titleTwoHighlightColor = inner.textTwoSpannableColor
        }
        if (!TextUtils.isEmpty(inner.titleTwoColor)) {
            titleTwoNormalColor = inner.titleTwoColor
        }

        if (shouldHighlight) {
            inner.spanTwo = TextSpanUtils.colorSpan(inner.titleTwo, titleTwoHighlightColor)
        } else {
            inner.spanTwo = TextSpanUtils.colorSpan(inner.titleTwo, titleTwoNormalColor)
        }
    }
}

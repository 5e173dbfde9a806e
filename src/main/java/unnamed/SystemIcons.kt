package unnamed

import com.lorvaria.cleaner.R

/** Icons of the device figures on the tool page. */
object SystemIcons {

    @JvmStatic
    fun memory(): Int = R.drawable.ic_tool_memory

    @JvmStatic
    fun storage(): Int = R.drawable.ic_tool_storage
}

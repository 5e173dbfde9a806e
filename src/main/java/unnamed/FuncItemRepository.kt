package unnamed

import com.blankj.utilcode.util.Utils
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.view.notification.NotificationViewNew
import com.lorvaria.cleaner.view.notification.NotifyFuncItem

/**
 * 常驻通知栏两个轮换功能位的数据：每次取用轮到下一个功能
 */
object FuncItemRepository {
    private val firstSlot = intArrayOf(NotificationViewNew.Constants.JUNK_CLEAN_FLAG, NotificationViewNew.Constants.PHONE_BOOST_FLAG)
    private val secondSlot = intArrayOf(NotificationViewNew.Constants.CPU_COOLER_FLAG, NotificationViewNew.Constants.POWER_SAVING_FLAG)
    private val turns = IntArray(3)

    @JvmStatic
    fun getFuncItem(index: Int): NotifyFuncItem {
        val slot = if (index == NotificationViewNew.Constants.FUNC_ITEM_2) secondSlot else firstSlot
        val flag = slot[turns[index.coerceIn(0, 2)]++ % slot.size]
        return when (flag) {
            NotificationViewNew.Constants.JUNK_CLEAN_FLAG -> item(R.string.notify_func_junk_clean, R.drawable.ic_notification_clean, flag)
            NotificationViewNew.Constants.PHONE_BOOST_FLAG -> item(R.string.notify_func_phone_boost, R.drawable.ic_notification_boost_push, flag)
            NotificationViewNew.Constants.CPU_COOLER_FLAG -> item(R.string.notify_func_cpu_cooler, R.drawable.ic_notification_cpu, flag)
            else -> item(R.string.notify_func_power_saving, R.drawable.ic_notification_battery, flag)
        }
    }

    private fun item(name: Int, icon: Int, flag: Int) = NotifyFuncItem(Utils.getApp().getString(name), icon, flag)
}

package unnamed

import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import com.blankj.utilcode.util.RomUtils

/** The app's device-admin state: checked, ensured before leaving the splash, revoked on ROMs that dislike it. */
object DeviceAdminManager {

    private fun ownAdmins(context: Context): List<ComponentName> {
        val dpm = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as? DevicePolicyManager ?: return emptyList()
        return dpm.activeAdmins.orEmpty().filter { it.packageName == context.packageName }
    }

    @JvmStatic
    fun isDeviceAdminActive(context: Context): Boolean = ownAdmins(context).isNotEmpty()

    /** Removes the app's admin rights on ROMs other than vivo and Huawei, where the app keeps them. */
    @JvmStatic
    fun revokeAdminOnRom(activity: Activity) {
        if (RomUtils.isVivo() || RomUtils.isHuawei()) return
        val dpm = activity.getSystemService(Context.DEVICE_POLICY_SERVICE) as? DevicePolicyManager ?: return
        ownAdmins(activity).forEach { dpm.removeActiveAdmin(it) }
    }

    /** Answers whether admin rights are active; the app declares no admin receiver to ask for them with. */
    fun ensureAdminActive(activity: Activity, showGuide: Boolean, callback: TypeErrorReporter<Boolean, VoidResult>) {
        callback.invoke(isDeviceAdminActive(activity))
    }
}

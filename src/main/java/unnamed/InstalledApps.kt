package unnamed

import android.content.pm.PackageInfo
import com.blankj.utilcode.util.Utils

/** The packages installed on the device. */
object InstalledApps {

    @JvmStatic
    fun getInstalledPackages(): List<PackageInfo>? = try {
        Utils.getApp().packageManager.getInstalledPackages(0)
    } catch (e: RuntimeException) {
        null
    }
}

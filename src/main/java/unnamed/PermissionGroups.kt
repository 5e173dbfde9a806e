package unnamed

import com.permissionx.guolindev.dialog.permissionMapOnQ
import com.permissionx.guolindev.dialog.permissionMapOnR

/** PermissionX's permission groups by Android version, as its dialog package holds them. */
object PermissionGroups {
    fun getPermissionMapOnQ(): Map<String, String> = permissionMapOnQ
    fun getPermissionMapOnR(): Map<String, String> = permissionMapOnR
}

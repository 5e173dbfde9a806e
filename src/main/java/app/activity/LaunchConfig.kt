/*
 * Mutable holder for an activity launch: request code, result flag, target class and callback.
 */
package app.activity

import android.app.Activity

import unnamed.NotificationItem

class LaunchConfig(
    @JvmField var requestCode: Int? = null,
    @JvmField var needResult: Boolean = false,
    @JvmField var destination: Class<out Activity>? = null,
    @JvmField var callback: NotificationItem? = null
)

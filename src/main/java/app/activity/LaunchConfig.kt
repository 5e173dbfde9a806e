package app.activity

import android.app.Activity

import unnamed.NotificationItem

class LaunchConfig(
    requestCode: Int? = null,
    needResult: Boolean = false,
    destination: Class<out Activity>? = null,
    @JvmField var callback: NotificationItem? = null
)

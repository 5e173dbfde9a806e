/*
 * Keeps ActivityMonitor.current pointing at the last resumed activity that passes
 * ActivityMonitor.filter. The activity is held through a WeakReference, so it can still be garbage
 * collected.
 */
package app.activity

import android.app.Activity
import android.os.Bundle

import java.lang.ref.WeakReference

import unnamed.LifecycleCallbacksAdapter

open class CurrentActivityTracker(config: ActivityMonitor.Config) : LifecycleCallbacksAdapter() {

    fun checkActivity(activity: Activity): Boolean {
        return ActivityMonitor.filter.check(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Clears the field only when the destroyed activity is the one stored. Destroying a
        // background activity therefore leaves a newer resumed one in place.
        if (ActivityMonitor.current?.get() == activity) {
            ActivityMonitor.current = null
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        checkActivity(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        if (checkActivity(activity)) {
            ActivityMonitor.current = WeakReference(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }
}

package app.activity

import android.app.Activity
import android.app.Application
import java.lang.ref.WeakReference

/** Keeps the activity that was resumed last (see [CurrentActivityTracker]), for activities the filter accepts. */
object ActivityMonitor {

    fun interface Filter {
        fun check(activity: Activity): Boolean
    }

    class Config @JvmOverloads constructor(@JvmField val filter: Filter = Filter { true })

    @JvmStatic
    var filter: Filter = Filter { true }
        private set

    @JvmStatic
    var current: WeakReference<Activity>? = null

    /** Registers the tracker on the application; call once from Application.onCreate. */
    @JvmStatic
    @JvmOverloads
    fun init(application: Application, config: Config = Config()) {
        filter = config.filter
        application.registerActivityLifecycleCallbacks(CurrentActivityTracker(config))
    }

    @JvmStatic
    fun currentActivity(): Activity? = current?.get()
}

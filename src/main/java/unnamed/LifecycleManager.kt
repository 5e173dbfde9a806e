package unnamed

import android.app.Application

/** Activity-lifecycle callbacks of the app's background features; review mode releases them all. */
object LifecycleManager {

    private val registered = mutableListOf<Pair<Application, Application.ActivityLifecycleCallbacks>>()

    fun register(app: Application, callbacks: Application.ActivityLifecycleCallbacks) {
        app.registerActivityLifecycleCallbacks(callbacks)
        registered.add(Pair(app, callbacks))
    }

    fun release() {
        registered.forEach { (app, callbacks) -> app.unregisterActivityLifecycleCallbacks(callbacks) }
        registered.clear()
    }
}

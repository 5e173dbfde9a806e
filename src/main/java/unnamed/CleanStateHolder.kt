package unnamed

import com.lorvaria.cleaner.utils.HomeCleanViewState

/** The clean state shown on the home items (nothing found yet / something to clean); observers hear every change. */
object CleanStateHolder {

    private val observers = mutableListOf<(HomeCleanViewState) -> Unit>()

    @JvmStatic
    var state: HomeCleanViewState = HomeCleanViewState.NORMAL
        set(value) {
            field = value
            observers.toList().forEach { it(value) }
        }

    /** Tells the observer the current state now and every later one. */
    @JvmStatic
    fun observeState(observer: (HomeCleanViewState) -> Unit) {
        observers.add(observer)
        observer(state)
    }
}

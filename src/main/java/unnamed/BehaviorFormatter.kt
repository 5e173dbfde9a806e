package unnamed

/** Formats values for the SDK's behaviour reports. */
object BehaviorFormatter {

    fun formatDisplay(value: String): String = value.trim()

    fun formatValue(value: String): String = value.trim()
}

package unnamed

/** The size found by the last short-video scan, for the home item's text. */
object CleanSummary {

    @JvmStatic
    var size: Long = 0L

    @JvmStatic
    fun getSizeText(): String = SizeFormatter.format(size)
}

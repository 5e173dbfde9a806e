package unnamed

/** Byte counts for display: as number and unit, or as one text. */
object SizeFormatter {

    @JvmStatic
    fun formatSize(size: Long): Pair<String, String> {
        val parts = FileSizeFormatter2.splitSize(size, 1)
        return Pair(parts[0], parts[1])
    }

    @JvmStatic
    fun format(size: Long): String = FileSizeFormatter2.formatSize(size)
}

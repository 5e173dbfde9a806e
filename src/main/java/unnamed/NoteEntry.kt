package unnamed

/** One stored note: its text and the time it was written (also its id). */
data class NoteEntry(var content: String = "", var time: Long = 0L)

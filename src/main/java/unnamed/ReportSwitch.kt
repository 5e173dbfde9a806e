package unnamed

/** Whether the once-only reports were already sent. */
object ReportSwitch {

    private const val KEY_REPORTED = "report_switch_reported"

    fun setReported(reported: Boolean) = MmkvStore.putBoolean(KEY_REPORTED, reported)
}

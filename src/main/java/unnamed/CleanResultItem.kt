package unnamed

/** One suggestion under a clean result: value and label ("35%" "saved"), icon, bubble text, title and the action button. */
data class CleanResultItem(
    val value: String,
    val label: String,
    val icon: Int,
    val bubble: String,
    val extra: String,
    val title: String,
    val action: String,
    val actionExtra: String
)

package tocmodel

/**
 * One article of an issue's table of contents.
 */
data class IssueToc(
    val id: Int,
    val title: String,
    val summary: String?,
    val pageIndex: Int,
    val thumbnail: String?
)

package tocmodel

/**
 * The table of contents of one issue.
 */
data class IssueTocInformationList(
    val items: List<IssueToc>,
    val issueId: Int,
    val publicationId: Int
)

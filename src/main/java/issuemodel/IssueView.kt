package issuemodel

/**
 * An issue as the issue lists show it.
 */
data class IssueView(
    val publicationId: Int,
    val issueId: Int,
    val recommendationId: String = "",
    val publicationName: String? = null,
    val name: String? = null,
    val coverImage: String? = null
)

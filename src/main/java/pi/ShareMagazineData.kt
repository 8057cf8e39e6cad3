/*
 * Holds the ids and names of an issue and its publication; shareMagazine uses only the names.
 */
package pi

data class ShareMagazineData(
    val issueId: Int,
    val issueName: String,
    val publicationId: Int,
    val publicationName: String
)

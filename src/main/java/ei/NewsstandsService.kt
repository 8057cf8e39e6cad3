/*
 * Passes the app's catalogue, library and user queries to NewsstandServicesClient, mostly as one
 * call each with the arguments unchanged. Only the table-of-contents lookup by publication chains
 * two client calls. Removal from the library works on the user object the client returns.
 */
package ei

import com.calnovo.services.NewsstandServicesClient
import com.calnovo.services.model.response.IssueItemDto
import com.calnovo.services.model.response.IssueTocItemDto
import com.calnovo.services.model.response.SubscriptionDto
import javax.inject.Inject

/**
 * The newsstand's catalogue as the app asks the backend for it.
 */
class NewsstandsService @Inject constructor(private val client: NewsstandServicesClient) {

    /**
     * Fetches one issue of the publication, then the contents of the first issue returned, capped
     * at limit. The result is null when no issue comes back.
     */
    suspend fun getIssueTocItems(
        newsstandId: Int,
        publicationId: Int,
        limit: Int
    ): List<IssueTocItemDto>? = client.issues(publicationId, limit = 1).firstOrNull()?.let { client.toc(it.id, limit) }

    fun getIssue(issueId: Int): IssueItemDto? = client.issue(issueId)

    fun getArticle(articleId: Int): IssueTocItemDto? = client.article(articleId)

    /**
     * A null publicationId is passed to the client as is, and limit defaults to 20.
     */
    fun getLatestIssues(publicationId: Int? = null, limit: Int = 20): List<IssueItemDto> =
        client.issues(publicationId = publicationId, limit = limit)

    fun search(query: String): List<IssueItemDto> = client.search(query)

    fun getFeaturedArticles(exploreTab: String): List<IssueTocItemDto> = client.featuredArticles(exploreTab)

    fun getExploreTabs(): List<String> = client.exploreTabs()

    fun getUserLibrary(email: String?): List<IssueItemDto> = client.library(email)

    fun ownsIssue(email: String?, issueId: Int): Boolean = client.ownsIssue(email, issueId)

    /**
     * When there is no user for email, or that user has no library, nothing is removed and nothing
     * reports it.
     */
    fun removeFromUserLibrary(email: String?, issueId: Int) {
        client.user(email)?.library?.remove(issueId)
    }

    fun getPublications() = client.publications

    fun getCampaigns() = client.campaigns

    fun getCampaignIssues(code: String, page: Int = 1, limit: Int = 20) = client.campaignIssues(code, page, limit)

    fun getIssues(publicationId: Int, classification: Int, page: Int, limit: Int) =
        client.issues(publicationId, classification, page, limit)

    fun getRecommendations(publicationId: Int, page: Int, limit: Int) = client.recommendations(publicationId, page, limit)

    fun getUser(email: String?) = client.user(email)

    fun getSubscriptions(publicationId: Int): List<SubscriptionDto> = client.subscriptions(publicationId)

    fun getIssueToc(issueId: Int): List<IssueTocItemDto> = client.toc(issueId)
}

/*
 * Issue-list presenter for the issues recommended for a publication. Pages come from the newsstand
 * service by publication id, and recClickEvent reports a tapped recommendation without blocking
 * the caller.
 */
package com.calnovo.baseapplication.issue.presentation.presenter

import com.calnovo.baseapplication.issue.domain.RecommendationsInteractor
import eh.CoroutineDispatchers
import eh.CoroutineHelper
import ei.NewsstandsService
import javax.inject.Inject

class RecommendedIssuesPresenter @Inject constructor(
    private val recommendationsInteractor: RecommendationsInteractor,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val service: NewsstandsService
) : IssueListPresenter() {

    /**
     * Tells the recommendation engine that a recommended issue was opened; [source] is the
     * service path the recommendation came from.
     */
    fun recClickEvent(source: String?, publicationId: Int, recommendationId: String) {
        // The tracking call runs in a coroutine launched through CoroutineHelper with the injected
        // dispatchers, so recClickEvent returns at once. A null source is sent as an empty service
        // path.
        CoroutineHelper.launch({
            recommendationsInteractor.trackRecClickEvent(
                servicePath = source.orEmpty(),
                publicationId = publicationId,
                requestId = recommendationId
            )
        }, dispatchers = coroutineDispatchers)
    }

    /**
     * issueListIdentifier is parsed as the publication id, so it must be numeric.
     */
    override fun loadPage(page: Int, limit: Int) =
        service.getRecommendations(issueListIdentifier.toInt(), page, limit)
}

/*
 * Reads from app configuration whether recommendations are on, and fetches pages of recommended
 * issues from the services client. It also reports recommendation events (shown, clicked, buy
 * started, viewed, read) as analytics events whose parameters are all strings. Each event method
 * builds a map from parameter names to strings and calls Analytics.trackEvent once. The methods
 * share no state, so they can be called in any order.
 */
package com.calnovo.baseapplication.issue.domain

import analytics.Analytics
import com.calnovo.services.NewsstandServicesClient
import com.calnovo.services.model.response.IssueItemDto
import configuration.AppConfigurationRepository
import javax.inject.Inject

/**
 * Recommendations of other titles, and the events the recommendation engine learns from (its
 * tracking is a stand-in: the events go to [Analytics]).
 */
class RecommendationsInteractor @Inject constructor(
    private val configurationRepository: AppConfigurationRepository,
    private val client: NewsstandServicesClient
) {

    /**
     * Asks the configuration repository again on every read; the value is not cached.
     */
    val areRecommendationsEnabled: Boolean
        get() = configurationRepository.areRecommendationsEnabled()

    /**
     * The client takes its arguments in a different order from this method: page comes before
     * itemsToRetrieve.
     */
    suspend fun getRecommendations(
        publicationId: Int,
        itemsToRetrieve: Int,
        page: Int,
        servicePath: String
    ): List<IssueItemDto> = client.recommendations(publicationId, page, itemsToRetrieve)

    suspend fun trackShowRecommendActionEvent(servicePath: String, publicationIds: List<Int>) {
        // Publication ids are joined with commas and no spaces, so [3, 7, 12] becomes "3,7,12". An
        // empty list sends an empty string.
        Analytics.trackEvent(
            EVENT_SHOW,
            mapOf(
                PARAM_SERVICE_PATH to servicePath,
                PARAM_PUBLICATION_IDS to publicationIds.joinToString(",")
            )
        )
    }

    /**
     * A null requestId is sent as an empty string, so every click event carries all three
     * parameters.
     */
    suspend fun trackRecClickEvent(servicePath: String, publicationId: Int, requestId: String?) {
        Analytics.trackEvent(
            EVENT_CLICK,
            mapOf(
                PARAM_SERVICE_PATH to servicePath,
                PARAM_PUBLICATION_ID to publicationId.toString(),
                PARAM_REQUEST_ID to requestId.orEmpty()
            )
        )
    }

    /**
     * buildMap leaves out the issue_id key when issueId is null. For example, (5, null, 2) sends
     * only publication_id "5" and product_type "2".
     */
    suspend fun trackBuyInitEvent(publicationId: Int, issueId: Int?, productType: Int) {
        Analytics.trackEvent(
            EVENT_BUY_INIT,
            buildMap<String, String> {
                put(PARAM_PUBLICATION_ID, publicationId.toString())
                issueId?.let { put(PARAM_ISSUE_ID, it.toString()) }
                put(PARAM_PRODUCT_TYPE, productType.toString())
            }
        )
    }

    suspend fun trackViewEvent(publicationId: Int) {
        Analytics.trackEvent(EVENT_VIEW, mapOf(PARAM_PUBLICATION_ID to publicationId.toString()))
    }

    suspend fun trackReadEvent(issueId: Int, publicationId: Int) {
        Analytics.trackEvent(
            EVENT_READ,
            mapOf(
                PARAM_ISSUE_ID to issueId.toString(),
                PARAM_PUBLICATION_ID to publicationId.toString()
            )
        )
    }

    /**
     * Event names and parameter keys. Each event method uses its own event name and a subset of
     * these keys.
     */
    companion object {
        private const val EVENT_SHOW = "rec_show"
        private const val EVENT_CLICK = "rec_click"
        private const val EVENT_BUY_INIT = "rec_buy_init"
        private const val EVENT_VIEW = "rec_view"
        private const val EVENT_READ = "rec_read"
        private const val PARAM_SERVICE_PATH = "service_path"
        private const val PARAM_PUBLICATION_IDS = "publication_ids"
        private const val PARAM_PUBLICATION_ID = "publication_id"
        private const val PARAM_ISSUE_ID = "issue_id"
        private const val PARAM_REQUEST_ID = "request_id"
        private const val PARAM_PRODUCT_TYPE = "product_type"
    }
}

/*
 * Shows a list of recommended issues and reports each card click twice: once to Analytics and once
 * to the presenter. trackClick collects ids from the clicked IssueView and passes them on with the
 * click source. The presenter receives the source and the recommendation id, neither of which goes
 * into the analytics map.
 */
package com.calnovo.baseapplication.issue.presentation.view.activity

import analytics.Analytics
import android.content.Context
import android.content.Intent
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.issue.presentation.presenter.RecommendedIssuesPresenter
import issuemodel.IssueView
import javax.inject.Inject

class RecommendedIssuesListActivity : BaseRecommendedListActivity() {

    @Inject
    override lateinit var presenter: RecommendedIssuesPresenter

    override fun trackClick(issueView: IssueView, issueListIdentifier: String, position: Int, source: String?) {
        val publicationId = issueView.publicationId.toString()
        val issueId = issueView.issueId.toString()
        // The recommendation id is not added to the analytics parameters; it is only handed to the
        // presenter in the click event.
        val recommendationId = issueView.recommendationId
        val clickedCardPosition = position.toString()

        // The list-name and source-screen arguments are empty strings, so those two analytics keys
        // are always sent with empty values.
        trackClickIssueProfileCard(
            publicationId,
            issueId,
            recommendationId,
            clickedCardPosition,
            "",
            "",
            source
        )
    }

    private fun trackClickIssueProfileCard(
        publicationId: String,
        issueId: String,
        recommendationId: String,
        clickedCardPosition: String,
        analyticsListName: String,
        sourceScreen: String,
        source: String?
    ) {
        val data = mutableMapOf<String, String>().apply {
            put(getString(R.string.an_param_publication_id), publicationId)
            put(getString(R.string.an_param_issue_id), issueId)
            put(getString(R.string.an_param_clicked_card_position), clickedCardPosition)
            put(getString(R.string.an_param_clicked_list_name), analyticsListName)
            put(getString(com.calnovo.sdk.R.string.an_param_source_screen), sourceScreen)
        }

        Analytics.trackEvent(
            getString(R.string.an_click_issue_profile_card),
            data
        )
        // Runs after the analytics event. The publication id was turned into a String above and is
        // parsed back to an Int here, so 42 becomes "42" and then 42 again.
        presenter.recClickEvent(source, publicationId.toInt(), recommendationId)
    }

    override fun trackScreen(vararg params: String) {
        val data = mutableMapOf<String, String>().apply {
            put(getString(R.string.an_param_publication_id), presenter.getPublicationListIdentifier())
        }
    }

    companion object {

        /**
         * Unlike the publication list, no classification extra is written, and the identifier is
         * stored exactly as the caller passed it.
         */
        fun getCallingIntent(
            context: Context,
            title: String,
            publicationId: String
        ) = Intent(context, RecommendedIssuesListActivity::class.java).apply {
            putExtra("LIST_TITLE", title)
            putExtra("ISSUE_LIST_IDENTIFIER", publicationId)
        }
    }
}

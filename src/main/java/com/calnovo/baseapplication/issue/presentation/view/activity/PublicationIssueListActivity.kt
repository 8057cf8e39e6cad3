/*
 * Shows one publication's issue list in one of two classifications and sends analytics for screen
 * views and card clicks, labelled by that classification. getCallingIntent writes the list title,
 * the list identifier and the classification into the launching Intent. getNextIssueList copies
 * the classification into the presenter on every call, before handing off to the base class. The
 * analytics methods read the same extra again on each call, so one Intent value decides both the
 * data requested and the labels reported.
 */
package com.calnovo.baseapplication.issue.presentation.view.activity

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.issue.presentation.presenter.PublicationIssueListPresenter
import issuemodel.IssueView
import javax.inject.Inject

class PublicationIssueListActivity : BaseIssueListActivity() {

    @Inject
    override lateinit var presenter: PublicationIssueListPresenter

    override fun getNextIssueList() {
        // If the Intent has no extras this falls back to 0, the same default the Bundle helper
        // uses for a missing key.
        val issueClassification = intent.extras?.getIssueClassification() ?: 0
        // This runs on every call rather than once at creation, and before the base call, so the
        // presenter already holds the classification when the base class continues.
        presenter.setClassification(issueClassification)
        super.getNextIssueList()
    }

    override fun trackClick(issueView: IssueView, issueListIdentifier: String, position: Int, source: String?) {
        val publicationId = issueView.publicationId.toString()
        val issueId = issueView.issueId.toString()
        val clickedCardPosition = position.toString()
        // Both stay empty when the extras are null or the classification is neither 0 nor 1, and
        // the event is still sent with these empty strings.
        var analyticsListName = ""
        var sourceScreen = ""

        // Classification 0 is the back issues list, 1 the special issues list
        when (intent.extras?.getIssueClassification()) {
            0 -> {
                sourceScreen = getString(R.string.an_screen_back_issues_list)
                analyticsListName = getString(R.string.an_back_issue_list)
            }
            1 -> {
                sourceScreen = getString(R.string.an_screen_special_issues_list)
                analyticsListName = getString(R.string.an_special_issue_list)
            }
        }

        trackClickIssueProfileCard(
            publicationId,
            issueId,
            clickedCardPosition,
            analyticsListName,
            sourceScreen
        )
    }

    /**
     * All parameter keys are string resources and every value is already a String, so the map goes
     * to Analytics.trackEvent unchanged; the source-screen key comes from the SDK's resources, not
     * the app's.
     */
    private fun trackClickIssueProfileCard(
        publicationId: String,
        issueId: String,
        clickedCardPosition: String,
        analyticsListName: String,
        sourceScreen: String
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
    }

    /**
     * The vararg params are ignored. The publication-id key carries the presenter's list
     * identifier, and no screen event is sent for null extras or for a classification other than 0
     * or 1.
     */
    override fun trackScreen(vararg params: String) {
        val data = mutableMapOf<String, String>().apply {
            put(getString(R.string.an_param_publication_id), presenter.getPublicationListIdentifier())
        }
        when (intent.extras?.getIssueClassification()) {
            1 -> {
                Analytics.trackScreen(
                    getString(R.string.an_shop),
                    getString(R.string.an_special_issue_list),
                    data
                )
            }
            0 -> {
                Analytics.trackScreen(
                    getString(R.string.an_shop),
                    getString(R.string.an_back_issue_list),
                    data
                )
            }
        }
    }

    companion object {
        private const val EXTRA_ISSUE_CLASSIFICATION = "ISSUE_CLASSIFICATION"

        /**
         * A missing key reads as 0, so an Intent not built by getCallingIntent is treated as the
         * back issues list.
         */
        private fun Bundle.getIssueClassification() = getInt(EXTRA_ISSUE_CLASSIFICATION, 0)

        fun getCallingIntent(
            context: Context,
            recentIssuesLabel: String,
            specialIssuesLabel: String,
            issueClassification: Int,
            publicationId: Int
        ) = Intent(context, PublicationIssueListActivity::class.java).apply {
            // Only 0 selects recentIssuesLabel; any other value, including 1, gets
            // specialIssuesLabel.
            putExtra(
                "LIST_TITLE",
                if (issueClassification == 0) recentIssuesLabel else specialIssuesLabel
            )
            // The numeric id is stored as a String, for example 42 becomes "42", under the
            // identifier key.
            putExtra("ISSUE_LIST_IDENTIFIER", publicationId.toString())
            putExtra(EXTRA_ISSUE_CLASSIFICATION, issueClassification)
        }
    }
}

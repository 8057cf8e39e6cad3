/*
 * Shows an issue list scoped to one campaign. The launching intent, built by getCallingIntent,
 * carries the campaign code and the list title. initializePresenter hands that code to the
 * injected presenter and then may turn on the filter component. Analytics reads the same intent
 * extras again, so card clicks and screen views are tagged with the campaign code and list title
 * taken from the intent rather than from the presenter.
 */
package com.calnovo.baseapplication.issue.presentation.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import issuemodel.IssueView
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.issue.presentation.presenter.CampaignIssueListPresenter
import analytics.Analytics
import javax.inject.Inject

class CampaignIssueListActivity : BaseIssueListActivity() {

    @Inject
    override lateinit var presenter: CampaignIssueListPresenter

    override fun initializePresenter() {
        super.initializePresenter()
        // If the activity was started without extras, the safe call passes null to the presenter.
        // If extras exist but lack the code, the helper passes an empty string instead.
        presenter.setCampaignCode(intent.extras?.getCampaignCode())
        // The filter component is only enabled for the Calnovo project.
        if (presenter.isCalnovoProject()) { enableFilterComponent(presenter) }
    }

    override fun trackClick(
        issueView: IssueView,
        issueListIdentifier: String,
        position: Int,
        extra: String?
    ) {
        // Each value goes through orEmpty or toString, so the map never holds null.
        // getCallingIntent does not write LIST_TYPE, so that entry is empty unless the launching
        // intent supplies it some other way.
        val params = hashMapOf<String, String>().apply {
            this[getString(R.string.an_param_clicked_list_name)] = intent.getStringExtra("LIST_TITLE").orEmpty()
            this[getString(R.string.an_param_clicked_card_type)] = intent.getStringExtra("LIST_TYPE").orEmpty()
            this[getString(com.calnovo.sdk.R.string.an_param_banner_campaign_id)] =
                intent.extras?.getCampaignCode().orEmpty()
            this[getString(R.string.an_param_clicked_card_position)] = position.toString()
            this[getString(com.calnovo.sdk.R.string.an_param_list_id)] = issueListIdentifier
            this[getString(R.string.an_param_issue_id)] = issueView.issueId.toString()
            this[getString(R.string.an_param_publication_id)] = issueView.publicationId.toString()
            this[getString(com.calnovo.sdk.R.string.an_param_publication_name)] = issueView.publicationName.orEmpty()
        }

        Analytics.trackEvent(getString(R.string.an_click_campaign_page_card), params)
    }

    override fun trackScreen(vararg params: String) {
        val paramMap = hashMapOf<String, String>().apply {
            this[getString(R.string.an_param_clicked_list_name)] = intent.getStringExtra("LIST_TITLE").orEmpty()
            this[getString(com.calnovo.sdk.R.string.an_param_banner_campaign_id)] =
                intent.extras?.getCampaignCode().orEmpty()
        }
        Analytics.trackEvent(getString(R.string.an_action_show_campaign_page), paramMap)
    }

    companion object {
        private const val EXTRA_CAMPAIGN_CODE = "EXTRA_CAMPAIGN_CODE"

        /**
         * Bundle.getString with a default returns the empty string when the key is absent, so
         * callers see null only when the bundle itself is missing.
         */
        private fun Bundle.getCampaignCode(): String = getString(EXTRA_CAMPAIGN_CODE, "")

        fun getCallingIntent(
            context: Context,
            listId: String,
            title: String,
            campaignCode: String,
            isDeepLink: Boolean
        ): Intent = Intent(context, CampaignIssueListActivity::class.java).apply {
            putExtra("ISSUE_LIST_IDENTIFIER", listId)
            putExtra("LIST_TITLE", title)
            putExtra(EXTRA_CAMPAIGN_CODE, campaignCode)
            putExtra("IS_DEEPLINK", isDeepLink)
        }
    }
}

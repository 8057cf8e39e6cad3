/*
 * Issue-list presenter for a campaign. Paging and filtering come from IssueListPresenter, and each
 * page is fetched from the newsstand service by campaign code.
 */
package com.calnovo.baseapplication.issue.presentation.presenter

import configuration.AppConfigurationRepository
import ei.NewsstandsService
import javax.inject.Inject

class CampaignIssueListPresenter @Inject constructor(
    private val configurationRepository: AppConfigurationRepository,
    private val service: NewsstandsService
) : IssueListPresenter() {

    /**
     * The campaign whose issues the list shows.
     */
    var campaign: String? = null
        private set

    fun setCampaignCode(code: String?) {
        campaign = code
    }

    fun isCalnovoProject(): Boolean = configurationRepository.isCalnovoProject()

    /**
     * A campaign code that was never set is sent as an empty string.
     */
    override fun loadPage(page: Int, limit: Int) = service.getCampaignIssues(campaign.orEmpty(), page, limit)
}

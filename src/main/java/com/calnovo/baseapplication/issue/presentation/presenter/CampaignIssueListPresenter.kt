package com.calnovo.baseapplication.issue.presentation.presenter

import configuration.AppConfigurationRepository
import javax.inject.Inject

class CampaignIssueListPresenter @Inject constructor(
    private val configurationRepository: AppConfigurationRepository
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
}

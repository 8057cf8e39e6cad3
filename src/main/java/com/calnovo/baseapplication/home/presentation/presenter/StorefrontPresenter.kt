package com.calnovo.baseapplication.home.presentation.presenter

import com.calnovo.services.model.response.IssueItemDto
import ei.NewsstandsService
import entity.BaseListEntity

/** A storefront row: its title and issues, and the code and type that "view all" opens. */
class StorefrontRow(override val code: String?, override val type: String?, val title: String, val issues: List<IssueItemDto>) :
    BaseListEntity

/** The shop's rows: latest issues (no "view all"), one per campaign, one of back issues per publication. */
class StorefrontPresenter(private val service: NewsstandsService) {

    fun getRows(latestTitle: String): List<StorefrontRow> =
        listOf(StorefrontRow(null, null, latestTitle, service.getLatestIssues())) +
            service.getCampaigns().map { StorefrontRow(it.code, TYPE_CAMPAIGN, it.name, service.getCampaignIssues(it.code)) } +
            service.getPublications().map { StorefrontRow(it.id.toString(), TYPE_PUBLICATION, it.name, service.getIssues(it.id, 0, 1, 20)) }

    companion object {
        const val TYPE_CAMPAIGN = "campaign"
        const val TYPE_PUBLICATION = "publication"
    }
}

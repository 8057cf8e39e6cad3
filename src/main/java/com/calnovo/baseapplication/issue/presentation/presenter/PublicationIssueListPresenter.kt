/*
 * Issue-list presenter for one publication's issues of a chosen classification, fetched page by
 * page.
 */
package com.calnovo.baseapplication.issue.presentation.presenter

import ei.NewsstandsService
import javax.inject.Inject

class PublicationIssueListPresenter @Inject constructor(private val service: NewsstandsService) : IssueListPresenter() {

    /**
     * 0: back issues, 1: special issues.
     */
    var issueClassification: Int = 0
        private set

    fun setClassification(classification: Int) {
        issueClassification = classification
    }

    /**
     * issueListIdentifier must hold a publication id in digits, or toInt throws. For example, "42"
     * with classification 1 asks for publication 42's special issues.
     */
    override fun loadPage(page: Int, limit: Int) =
        service.getIssues(issueListIdentifier.toInt(), issueClassification, page, limit)
}

package com.calnovo.baseapplication.issue.presentation.presenter

import com.calnovo.baseapplication.issue.presentation.view.IssueListView
import com.calnovo.core.presentation.presenter.BasePresenter

/**
 * The shared part of the issue-list presenters: which list is shown and its paging.
 */
abstract class IssueListPresenter : BasePresenter<IssueListView>() {

    /**
     * The list's identifier as the screen was started with (a publication id for the
     * publication and recommendation lists, a list id for campaigns).
     */
    var issueListIdentifier: String = ""

    fun getPublicationListIdentifier(): String = issueListIdentifier

    open fun getNextIssueList() {
        TODO("issue #10: load the next page of the list from the catalogue and show it")
    }
}

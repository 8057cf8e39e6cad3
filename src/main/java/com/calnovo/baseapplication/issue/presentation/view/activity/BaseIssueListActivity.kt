package com.calnovo.baseapplication.issue.presentation.view.activity

import com.calnovo.baseapplication.issue.presentation.presenter.IssueListPresenter
import com.calnovo.baseapplication.issue.presentation.view.IssueListView
import com.calnovo.baseapplication.purchases.presentation.activity.BaseActivity
import issuemodel.IssueView

/**
 * The issue-list screens (publication back/special issues, campaigns, recommendations). The list
 * itself comes with issue #10.
 */
abstract class BaseIssueListActivity : BaseActivity(), IssueListView {

    abstract override val presenter: IssueListPresenter

    /**
     * Hands the list the screen was started for to the presenter.
     */
    open fun initializePresenter() {
        presenter.issueListIdentifier = intent.getStringExtra(EXTRA_ISSUE_LIST_IDENTIFIER).orEmpty()
    }

    open fun getNextIssueList() {
        presenter.getNextIssueList()
    }

    protected fun enableFilterComponent(presenter: IssueListPresenter) {
        TODO("issue #10: show the list's filter component, wired to the presenter")
    }

    /**
     * Tracks a click on the card of [issueView] at [position].
     */
    open fun trackClick(
        issueView: IssueView,
        issueListIdentifier: String,
        position: Int,
        source: String?
    ) {
    }

    companion object {
        const val EXTRA_ISSUE_LIST_IDENTIFIER = "ISSUE_LIST_IDENTIFIER"
    }
}

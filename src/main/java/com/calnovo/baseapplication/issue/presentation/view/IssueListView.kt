package com.calnovo.baseapplication.issue.presentation.view

import issuemodel.IssueView

/**
 * An issue-list screen, as its presenter sees it.
 */
interface IssueListView {
    /** The issues loaded so far that pass the filter. */
    fun showIssues(issues: List<IssueView>)

    fun showError()
}

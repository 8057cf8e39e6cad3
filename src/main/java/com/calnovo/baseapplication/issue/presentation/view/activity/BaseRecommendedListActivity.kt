package com.calnovo.baseapplication.issue.presentation.view.activity

import com.calnovo.baseapplication.issue.presentation.presenter.RecommendedIssuesPresenter

/**
 * The list of issues the recommendation engine suggests.
 */
abstract class BaseRecommendedListActivity : BaseIssueListActivity() {

    abstract override val presenter: RecommendedIssuesPresenter
}

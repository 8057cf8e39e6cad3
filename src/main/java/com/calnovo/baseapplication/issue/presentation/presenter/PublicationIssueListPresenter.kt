package com.calnovo.baseapplication.issue.presentation.presenter

import javax.inject.Inject

class PublicationIssueListPresenter @Inject constructor() : IssueListPresenter() {

    /**
     * 0: back issues, 1: special issues.
     */
    var issueClassification: Int = 0
        private set

    fun setClassification(classification: Int) {
        issueClassification = classification
    }
}

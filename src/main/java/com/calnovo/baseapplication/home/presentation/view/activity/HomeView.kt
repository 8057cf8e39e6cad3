package com.calnovo.baseapplication.home.presentation.view.activity

interface HomeView {
    fun reloadAllTabs()
    fun showUnexpectedError()
    fun openReader(publicationId: Int, issueId: Int, pageIndex: Int?, featuredArticleId: Int?)
}

package com.calnovo.baseapplication.issue.presentation.presenter

import com.calnovo.baseapplication.issue.presentation.view.IssueListView
import com.calnovo.core.presentation.presenter.BasePresenter
import com.calnovo.services.model.response.IssueItemDto
import issuemodel.IssueView

/**
 * The shared part of the issue-list presenters: which list is shown and its paging.
 */
abstract class IssueListPresenter : BasePresenter<IssueListView>() {

    /**
     * The list's identifier as the screen was started with (a publication id for the
     * publication and recommendation lists, a list id for campaigns).
     */
    var issueListIdentifier: String = ""

    private val issues = mutableListOf<IssueView>()
    /** Pages loaded; null once the last came. */
    private var page: Int? = 0

    /** The filter component's text. */
    var filter = ""
        set(value) {
            field = value
            show()
        }

    fun getPublicationListIdentifier(): String = issueListIdentifier

    /** A page (from 1); one shorter than [limit] is the last. */
    protected abstract fun loadPage(page: Int, limit: Int): List<IssueItemDto>

    open fun getNextIssueList() {
        val loaded = page ?: return
        val next = runCatching { loadPage(loaded + 1, pageSize) }.getOrNull()
        if (next == null || issues.isEmpty() && next.isEmpty()) return view?.showError() ?: Unit
        page = if (next.size < pageSize) null else loaded + 1
        // The stand-in recommends issues by their id.
        issues += next.map { IssueView(it.publicationId, it.id, "${it.id}", it.publicationName, it.name, it.coverImage) }
        show()
    }

    /** Starts again at the first page. */
    fun reset() {
        issues.clear()
        page = 0
    }

    private fun show() {
        view?.showIssues(issues.filter { "${it.name} ${it.publicationName}".contains(filter, true) })
    }

    companion object {
        /** Issues asked for per page. */
        var pageSize = 20
    }
}

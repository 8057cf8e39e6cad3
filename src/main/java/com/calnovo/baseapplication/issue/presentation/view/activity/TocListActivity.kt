/*
 * Shows the table of contents of one issue as a staggered grid and opens a story when an entry is
 * tapped. onCreate reads the issue and publication ids from the Intent, then builds the toolbar,
 * grid and swipe-to-refresh, and only then loads the contents and tracks the screen. The presenter
 * reports back through the TocView callbacks: loading state toggles the spinner and grid, and
 * showTocList replaces the shared dataSet. Both error callbacks clear the list and show an error
 * view whose retry calls loadIssues again. An issue id of -1 shows that error view without asking
 * the presenter.
 */
package com.calnovo.baseapplication.issue.presentation.view.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.issue.presentation.view.adapter.TocAdapter
import com.calnovo.baseapplication.issue.presentation.view.custom.ForbiddenDownloadDialog
import com.calnovo.core.presentation.view.CalnovoToolbar
import app.binding.ActivityTocListBinding
import decoration.AuthOptionsItemDecoration
import javax.inject.Inject
import toc.TocPresenter
import toc.TocView
import tocmodel.IssueToc
import tocmodel.IssueTocInformationList
import utils.DialogUtils
import utils.hide
import utils.show

class TocListActivity : BaseTocListActivity(), TocView, TocAdapter.OnTocIssueClickListener {

    @Inject
    override lateinit var presenter: TocPresenter

    /**
     * This list is handed to the adapter when the adapter is built, and afterwards it is only
     * changed in place, always followed by notifyDataSetChanged.
     */
    private val dataSet = mutableListOf<IssueToc>()
    /**
     * Lazy, so the adapter is first built when setupRecyclerView reads it, after the activity has
     * been created.
     */
    private val adapter: TocAdapter by lazy { TocAdapter(this, dataSet, this) }
    /**
     * -1 marks an id that was absent from the Intent extras.
     */
    private var issueId: Int = DEFAULT_VALUE
    private var publicationId: Int = DEFAULT_VALUE
    /**
     * Kept so onConfigurationChanged can update the column count; it stays null until
     * setupRecyclerView runs.
     */
    private var staggeredGridLayoutManager: StaggeredGridLayoutManager? = null

    private lateinit var binding: ActivityTocListBinding
    private lateinit var toolbar: CalnovoToolbar

    private fun getIntentParams() {
        issueId = intent.extras?.getIssueId() ?: DEFAULT_VALUE
        publicationId = intent.extras?.getPublicationId() ?: DEFAULT_VALUE
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The column count is re-read from resources for the new configuration. The null-safe call
        // makes this a no-op if the grid has not been built yet.
        staggeredGridLayoutManager?.spanCount = resources.getInteger(R.integer.articles_column_count)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTocListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This must run before loadIssues and trackScreen, because both read the ids it sets.
        getIntentParams()

        setupToolbar()
        setupRecyclerView()
        setupSwipeToRefresh()

        // The first load; swipe-to-refresh and the error retry both call this same method.
        loadIssues()

        presenter.trackScreen(issueId, publicationId)
    }

    private fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        toolbar.withActivity(this).withBackButton(true).withTitleVisible(true)
            .withTitle(getString(R.string.in_this_issue_title))
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            // One step both stores the manager in the field and installs it on the RecyclerView.
            staggeredGridLayoutManager = StaggeredGridLayoutManager(
                resources.getInteger(R.integer.articles_column_count), StaggeredGridLayoutManager.VERTICAL
            ).also {
                layoutManager = it
            }
            addItemDecoration(
                AuthOptionsItemDecoration(
                    this@TocListActivity, com.calnovo.sdk.R.dimen.grid_item_margin
                )
            )
            // The qualified name points at the activity's lazy adapter, because inside apply a
            // bare adapter would mean the RecyclerView's own property.
            adapter = this@TocListActivity.adapter
            this.show()
        }
    }

    private fun setupSwipeToRefresh() {
        binding.swipeRefreshLayout.apply {
            setColorSchemeResources(R.color.primaryColor)
            setOnRefreshListener { loadIssues() }
        }
    }

    private fun loadIssues() {
        hideErrorView()
        // Only the issue id is checked; a missing publication id still loads but is passed on as
        // -1 when a story is opened.
        if (issueId != DEFAULT_VALUE) {
            presenter.getIssueTocInformationList(issueId)
        } else {
            onUnexpectedError()
        }
    }

    /**
     * The show argument is not read. The grid is hidden while the refresh spinner runs, and
     * hideLoading reverses both.
     */
    override fun showLoading(show: Boolean) {
        binding.recyclerView.hide()
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        binding.swipeRefreshLayout.isRefreshing = false
        binding.recyclerView.show()
    }

    /**
     * Replaces the whole list rather than appending, so a refresh never leaves duplicates.
     */
    override fun showTocList(issueTocInformationList: IssueTocInformationList) {
        dataSet.clear()
        dataSet.addAll(issueTocInformationList.items)
        adapter.notifyDataSetChanged()
    }

    override fun showProgressLoading() {
        DialogUtils.showProgressDialog(this)
    }

    override fun hideProgressLoading() {
        DialogUtils.hideProgressDialog(this)
    }

    /**
     * The title and message are resource ids passed straight to the dialog.
     */
    override fun showForbiddenDownloadError(errorTitle: Int, errorMessage: Int) {
        ForbiddenDownloadDialog.newInstance(errorTitle, errorMessage)
            .show(supportFragmentManager, ForbiddenDownloadDialog.TAG)
    }

    /**
     * Unexpected and network errors lead to the same screen state.
     */
    override fun onUnexpectedError() = onError()

    override fun onNetworkError() = onError()

    private fun onError() {
        hideTocList()
        // The retry lambda calls loadIssues, which hides this error view again before it issues a
        // new request.
        showNetworkErrorView(binding.viewstubErrorView.errorView) { loadIssues() }
    }

    private fun hideTocList() {
        dataSet.clear()
        adapter.notifyDataSetChanged()
    }

    override fun onTocIssueClicked(view: View, issueToc: IssueToc, position: Int) {
        val screenName = getString(R.string.an_screen_issue_stories_list)
        val recentIssuesList = getString(R.string.an_list_recent_issues)

        // The list name and screen name are fixed labels for this screen; the clicked entry's id
        // and its position in the grid identify the story.
        presenter.openStory(publicationId, issueId, issueToc.id, recentIssuesList, position, screenName)
    }

    companion object {
        const val REQUEST_CODE_TOC_LIST = 1021

        private const val EXTRA_ISSUE_ID = "ISSUE_ID"
        private const val EXTRA_PUBLICATION_ID = "PUBLICATION_ID"
        private const val DEFAULT_VALUE = -1

        /**
         * A missing key returns -1, which loadIssues treats as no issue.
         */
        private fun Bundle.getIssueId() = getInt(EXTRA_ISSUE_ID, DEFAULT_VALUE)

        private fun Bundle.getPublicationId() = getInt(EXTRA_PUBLICATION_ID, DEFAULT_VALUE)

        fun getCallingIntent(context: Context, issueId: Int, publicationId: Int) =
            Intent(context, TocListActivity::class.java).apply {
                putExtra(EXTRA_ISSUE_ID, issueId)
                putExtra(EXTRA_PUBLICATION_ID, publicationId)
            }
    }
}

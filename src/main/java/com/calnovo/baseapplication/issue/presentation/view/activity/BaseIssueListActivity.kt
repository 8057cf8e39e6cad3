/*
 * Hosts a grid of issue covers driven by an IssueListPresenter. onCreate sets up the toolbar
 * title, the grid and the error view, gives the presenter its list identifier and asks for the
 * first page. The presenter answers through showIssues or showError. Each scroll that reaches the
 * bottom asks for the next page, and the error view's button resets the presenter and starts again
 * from page one. Subclasses supply the presenter and may override initializePresenter,
 * getNextIssueList and trackClick.
 */
package com.calnovo.baseapplication.issue.presentation.view.activity

import android.os.Bundle
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityTocListBinding
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.issue.presentation.presenter.IssueListPresenter
import com.calnovo.baseapplication.issue.presentation.view.IssueListView
import com.calnovo.baseapplication.purchases.presentation.activity.BaseActivity
import com.calnovo.core.presentation.view.CalnovoToolbar
import issuemodel.IssueView
import magazine.MagazineProfileParams
import utils.buildImageUrl
import utils.loadImage

/**
 * The issue-list screens (publication back/special issues, campaigns, recommendations): a grid of
 * covers, paged as it is scrolled to its end.
 */
abstract class BaseIssueListActivity : BaseActivity(), IssueListView {

    abstract override val presenter: IssueListPresenter

    private lateinit var binding: ActivityTocListBinding
    private val adapter = IssueAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTocListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        findViewById<CalnovoToolbar>(R.id.toolbar).withActivity(this).withBackButton(true)
            .withTitle(intent.getStringExtra("LIST_TITLE").orEmpty())
        // Pull-to-refresh is off; a reload only happens through the error view's button.
        binding.swipeRefreshLayout.isEnabled = false
        with(binding.recyclerView) {
            // The column count comes from an integer resource, so it can differ by device
            // configuration.
            layoutManager = GridLayoutManager(context, resources.getInteger(R.integer.articles_column_count))
            adapter = this@BaseIssueListActivity.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(list: RecyclerView, dx: Int, dy: Int) {
                    // canScrollVertically(1) is false once the list can't move further down, which
                    // also holds when the whole grid fits on screen. Each such scroll event asks
                    // for another page, and after the last page the presenter returns at once.
                    if (!list.canScrollVertically(1)) getNextIssueList()
                }
            })
        }
        binding.viewstubErrorView.emptyStateViewCtaB.setOnClickListener {
            // reset empties the loaded issues and sets the page back to 0, so the retry loads page
            // 1 again.
            presenter.reset()
            getNextIssueList()
        }
        // The identifier must be set before the first page is requested, because the presenters'
        // loadPage reads it.
        initializePresenter()
        getNextIssueList()
        trackScreen()
    }

    /**
     * Hands the list the screen was started for to the presenter.
     */
    open fun initializePresenter() {
        // A missing extra leaves the identifier empty. Presenters that parse it as a number then
        // throw inside loadPage, and getNextIssueList turns that into showError.
        presenter.issueListIdentifier = intent.getStringExtra(EXTRA_ISSUE_LIST_IDENTIFIER).orEmpty()
    }

    open fun getNextIssueList() {
        presenter.getNextIssueList()
    }

    /** Shows a text field under the toolbar whose text filters the list. */
    protected fun enableFilterComponent(presenter: IssueListPresenter) {
        // Each text change sets presenter.filter, whose setter shows the loaded issues again,
        // keeping those that match the text.
        val filter = EditText(this)
        filter.id = R.id.issue_list_filter
        filter.setHint(R.string.search)
        // The field is inserted at index 1 of the root's first child, so it lands right after that
        // child's first view; that child must be a ViewGroup for the cast to hold.
        filter.doAfterTextChanged { presenter.filter = it.toString() }
        (binding.root.getChildAt(0) as ViewGroup).addView(filter, 1)
    }

    override fun showIssues(issues: List<IssueView>) {
        // Any list, even an empty filtered one, hides the error view again.
        showError(false)
        adapter.issues = issues
        adapter.notifyDataSetChanged()
    }

    override fun showError() = showError(true)

    /**
     * The error view and the grid exclude each other: one is visible exactly when the other is
     * hidden.
     */
    private fun showError(show: Boolean) {
        binding.viewstubErrorView.root.isVisible = show
        binding.recyclerView.isVisible = !show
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

    /**
     * An inner class, so its bindings can reach the presenter and start activities from this
     * screen.
     */
    private inner class IssueAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var issues = emptyList<IssueView>()

        override fun getItemCount() = issues.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            ImageView(parent.context).apply {
                // Every cell uses the shop cover dimensions, the same sizes as the storefront's
                // cover rows.
                layoutParams = RecyclerView.LayoutParams(resources.getDimensionPixelSize(R.dimen.shop_cover_width),
                    resources.getDimensionPixelSize(R.dimen.shop_cover_height))
            }
        ) {}

        /** The issue's cover, named by the issue; a tap tracks the click and opens the issue's profile. */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val issue = issues[position]
            val cover = holder.itemView as ImageView
            cover.contentDescription = issue.name
            loadImage(cover, buildImageUrl(issue.coverImage))
            cover.setOnClickListener {
                // Source is always null from here. The captured position stays correct because
                // every list change goes through notifyDataSetChanged, which rebinds all cells.
                trackClick(issue, presenter.issueListIdentifier, position, null)
                // Only the issue and publication ids go into the profile params; the profile
                // screen loads the issue itself.
                val params = MagazineProfileParams(issue.issueId, issue.publicationId)
                startActivity(MagazineProfileActivity.getCallingIntent(this@BaseIssueListActivity, params))
            }
        }
    }

    companion object {
        /**
         * Intent extra key for the list identifier read in initializePresenter.
         */
        const val EXTRA_ISSUE_LIST_IDENTIFIER = "ISSUE_LIST_IDENTIFIER"
    }
}

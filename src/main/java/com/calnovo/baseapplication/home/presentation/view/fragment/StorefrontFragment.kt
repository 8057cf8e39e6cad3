/*
 * The shop tab stacks one cover row per storefront row under the tab title, all inside a scroll
 * view. refresh rebuilds every row from StorefrontPresenter.getRows when the view is created, when
 * a connection comes back, and when a started screen returns RESULT_OK; it does nothing while
 * there is no view. A cover tap opens that issue's profile, and a row's view-all opens the
 * campaign or publication list. The subscription link opens the publication's latest issue.
 */
package com.calnovo.baseapplication.home.presentation.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.home.domain.service.ConnectionListener
import com.calnovo.baseapplication.home.presentation.presenter.StorefrontPresenter
import com.calnovo.baseapplication.home.presentation.view.custom.BaseTitledRecyclerView
import com.calnovo.baseapplication.home.presentation.view.custom.IssueCoversView
import com.calnovo.baseapplication.issue.presentation.view.activity.CampaignIssueListActivity
import com.calnovo.baseapplication.issue.presentation.view.activity.MagazineProfileActivity
import com.calnovo.baseapplication.issue.presentation.view.activity.PublicationIssueListActivity
import com.calnovo.services.model.response.IssueItemDto
import magazine.MagazineProfileParams

/**
 * The shop tab: titled rows of issue covers.
 */
class StorefrontFragment : HomeTabFragment(R.string.tab_title_shop), ConnectionListener,
    BaseTitledRecyclerView.ViewAllClickedListener {

    private var rows: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast requires the root of fragment_home_tab to be a LinearLayout. The rows container
        // is appended after whatever that layout already holds.
        val tab = super.onCreateView(inflater, container, savedInstanceState) as LinearLayout
        rows = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        tab.addView(rows)
        // The tab is wrapped in a ScrollView so a long stack of rows scrolls as one, and that
        // ScrollView becomes the fragment's view.
        return ScrollView(inflater.context).apply { addView(tab) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing rows makes refresh do nothing between onDestroyView and the next onCreateView,
        // for example when a connection event arrives while the view is gone.
        rows = null
    }

    /** Lists the rows again (nothing to do without a view). */
    fun refresh() {
        val rows = rows ?: return
        // All old rows are removed first, so repeated refreshes replace the rows instead of adding
        // more.
        rows.removeAllViews()
        // A new presenter is built on every refresh, getRows runs on the calling thread, and it
        // gets the localized shop_latest_issues string.
        StorefrontPresenter(newsstandsService).getRows(getString(R.string.shop_latest_issues)).forEach { row ->
            rows.addView(IssueCoversView(rows.context).apply {
                show(row, ::openIssue)
                setOnViewAllClickedListener(this@StorefrontFragment)
            })
        }
    }

    override fun onConnectionAvailable() = refresh()

    override fun onViewAllClicked(code: String, title: String, type: String, viewTypeId: Int) {
        val context = requireContext()
        startActivity(
            when (type) {
                // Only the campaign and publication types open a screen; any other type returns
                // before startActivity, so the tap does nothing. For publications, code must parse
                // as an Int or toInt throws NumberFormatException. For example, code "42" opens
                // publication 42's list with viewTypeId as its classification.
                StorefrontPresenter.TYPE_CAMPAIGN -> CampaignIssueListActivity.getCallingIntent(context, code, title, code, false)
                // viewTypeId is the issue classification: 0 for back issues.
                StorefrontPresenter.TYPE_PUBLICATION ->
                    PublicationIssueListActivity.getCallingIntent(context, title, title, viewTypeId, code.toInt())
                else -> return
            }
        )
    }

    /**
     * MagazineProfileActivity loads the issue again by the id in these params.
     */
    private fun openIssue(issue: IssueItemDto) {
        startActivity(
            MagazineProfileActivity.getCallingIntent(
                requireContext(),
                MagazineProfileParams(issue.id, issue.publicationId, issue.publicationName, issue.name, issue.coverImage)
            )
        )
    }

    /**
     * Opens the magazine profile of the publication's latest issue.
     */
    fun onSubscriptionDeeplinkOpened(publicationId: Int) {
        // Asks for just one latest issue. An empty answer shows the unexpected-error toast and
        // opens nothing.
        val issue = newsstandsService.getLatestIssues(publicationId, 1).firstOrNull()
        if (issue == null) {
            Toast.makeText(requireContext(), R.string.unexpected_error, Toast.LENGTH_LONG).show()
            return
        }
        openIssue(issue)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // Any screen started from this fragment that returns RESULT_OK redraws the rows, whatever
        // its request code.
        if (resultCode == Activity.RESULT_OK) refresh()
    }
}

/*
 * Base for table-of-contents screens backed by a TocPresenter. It shows and hides a network error
 * view whose retry target is the view's retry button when it has one, and otherwise the whole
 * view.
 */
package com.calnovo.baseapplication.issue.presentation.view.activity

import android.view.View
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.purchases.presentation.activity.BaseActivity
import toc.TocPresenter

abstract class BaseTocListActivity : BaseActivity() {

    abstract override val presenter: TocPresenter

    private var errorView: View? = null

    fun hideErrorView() {
        errorView?.apply {
            // Removing the listener on hide means the hidden view keeps no reference to the last
            // retry action.
            retryButton().setOnClickListener(null)
            visibility = View.GONE
        }
    }

    /**
     * Shows [errorView]; its retry button (or, without one, the view itself) runs [onRetry].
     */
    fun showNetworkErrorView(errorView: View, onRetry: () -> Unit) {
        this.errorView = errorView
        errorView.visibility = View.VISIBLE
        errorView.retryButton().setOnClickListener { onRetry() }
    }

    private fun View.retryButton(): View =
        findViewById<View>(R.id.empty_state_view_cta_b) ?: this
}

package com.calnovo.baseapplication.thankyou.presentation

import android.app.Activity

interface ThankYouView {
    fun onNetworkError()
    fun onUnexpectedError()
    fun showForbiddenDownloadError(exception: Throwable, issueId: Int?, publicationId: Int?)
    fun showLoading(disablePurchase: Boolean)
    fun hideLoading()
    fun showSingleIssueData()
    fun showSubscriptionData()

    /** Closes the screen; the activity that implements this view finishes. */
    fun closeScreen() {
        (this as? Activity)?.finish()
    }
}

package com.calnovo.baseapplication.home.presentation.view.activity

import android.app.Activity
import android.content.Intent

interface HomeView {
    fun reloadAllTabs()
    fun showUnexpectedError()
    fun openReader(publicationId: Int, issueId: Int, pageIndex: Int?, featuredArticleId: Int?)

    /**
     * Starts another screen from the home screen, for a result when a request code is given.
     */
    @Suppress("DEPRECATION")
    fun navigate(intent: Intent, requestCode: Int? = null) {
        val activity = this as Activity
        if (requestCode == null) activity.startActivity(intent) else activity.startActivityForResult(intent, requestCode)
    }
}

package com.calnovo.baseapplication.aycrsubscriptionpage.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calnovo.baseapplication.purchases.presentation.activity.BaseActivity
import com.calnovo.core.presentation.presenter.Presenter

/**
 * The all-you-can-read subscription page the reader's metered banner leads to; it offers the free
 * trial (FreeTrialActivity).
 */
class AycrStartReadingActivity : BaseActivity() {

    override val presenter: Presenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TODO("issue #13: show the all-you-can-read offer for the issue's publication and start FreeTrialActivity with its product")
    }

    companion object {
        const val EXTRA_ISSUE_ID = "ISSUE_ID"
        const val EXTRA_PUBLICATION_ID = "PUBLICATION_ID"

        fun getCallingIntent(context: Context, issueId: Int, publicationId: Int): Intent =
            Intent(context, AycrStartReadingActivity::class.java).apply {
                putExtra(EXTRA_ISSUE_ID, issueId)
                putExtra(EXTRA_PUBLICATION_ID, publicationId)
            }
    }
}

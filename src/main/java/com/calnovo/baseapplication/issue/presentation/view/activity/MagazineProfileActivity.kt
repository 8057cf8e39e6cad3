package com.calnovo.baseapplication.issue.presentation.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calnovo.baseapplication.purchases.presentation.activity.BaseActivity
import com.calnovo.core.presentation.presenter.Presenter
import magazine.MagazineProfileParams

/**
 * The profile of an issue and its publication.
 */
class MagazineProfileActivity : BaseActivity() {

    override val presenter: Presenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TODO("issue #9: show the magazine profile of the given issue (read, buy, TOC, back issues, recommendations, share), opening the reader at once when asked")
    }

    companion object {
        const val EXTRA_PROFILE_PARAMS = "PROFILE_PARAMS"
        const val EXTRA_OPEN_READER = "OPEN_READER"
        const val EXTRA_SOURCE_SCREEN = "SOURCE_SCREEN"

        fun getCallingIntent(
            context: Context,
            profileParams: MagazineProfileParams,
            openReader: Boolean = false,
            sourceScreenValue: String = ""
        ): Intent = Intent(context, MagazineProfileActivity::class.java).apply {
            putExtra(EXTRA_PROFILE_PARAMS, profileParams)
            putExtra(EXTRA_OPEN_READER, openReader)
            putExtra(EXTRA_SOURCE_SCREEN, sourceScreenValue)
        }
    }
}

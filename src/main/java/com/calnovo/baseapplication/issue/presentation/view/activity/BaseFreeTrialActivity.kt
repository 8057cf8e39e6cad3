package com.calnovo.baseapplication.issue.presentation.view.activity

import com.calnovo.baseapplication.purchases.presentation.activity.BaseActivity
import freetrial.FreeTrialPresenter

abstract class BaseFreeTrialActivity : BaseActivity() {

    abstract override val presenter: FreeTrialPresenter

    /**
     * The title of the sign-in screen the trial asks for when the user is logged out.
     */
    abstract val signInTitle: String

    /**
     * The analytics source screen of what this screen starts.
     */
    abstract val sourceScreen: String
}

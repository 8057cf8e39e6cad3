/*
 * Base for the issue cover screens, which have no presenter: the presenter is fixed to null.
 */
package com.calnovo.baseapplication.issue.presentation.view.activity

import com.calnovo.baseapplication.purchases.presentation.activity.BaseActivity
import com.calnovo.core.presentation.presenter.Presenter

abstract class BaseIssueCoverActivity : BaseActivity() {

    override val presenter: Presenter? = null
}

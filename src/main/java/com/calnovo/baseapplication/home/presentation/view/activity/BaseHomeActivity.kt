/*
 * Base for home activities that must expose their coordinator layout.
 */
package com.calnovo.baseapplication.home.presentation.view.activity

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.calnovo.baseapplication.purchases.presentation.activity.BaseActivity

abstract class BaseHomeActivity : BaseActivity() {

    abstract fun getCoordinatorLayout(): CoordinatorLayout
}

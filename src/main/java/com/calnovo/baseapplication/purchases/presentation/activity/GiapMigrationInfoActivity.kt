/*
 * Shows a screen whose toolbar has a back button and the payment info title, and records one
 * screen view. onCreate inflates the binding, sets it as content, then sets up the toolbar and
 * tracks the screen; there is no presenter.
 */
package com.calnovo.baseapplication.purchases.presentation.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.audiencemedia.app7161.R
import com.calnovo.core.presentation.presenter.Presenter
import com.calnovo.core.presentation.view.CalnovoToolbar
import app.binding.ActivityGiapMigrationInfoBinding
import analytics.Analytics

class GiapMigrationInfoActivity : BaseActivity() {

    private lateinit var binding: ActivityGiapMigrationInfoBinding
    private lateinit var toolbar: CalnovoToolbar
    private lateinit var rootView: View

    companion object {
        fun getCallingIntent(context: Context): Intent =
            Intent(context, GiapMigrationInfoActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootView = findViewById(android.R.id.content)
        binding = ActivityGiapMigrationInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar()
        trackScreen()
    }

    override val presenter: Presenter? = null

    private fun setToolbar() {
        // Looked up after setContentView, so the inflated layout must hold a view with
        // R.id.toolbar.
        toolbar = findViewById(R.id.toolbar)
        toolbar
            .withActivity(this)
            .withBackButton(true)
            .withTitleVisible(true)
            .withTitle(getString(R.string.payment_info_title))
    }

    /**
     * The params are ignored; the same two names are always sent.
     */
    override fun trackScreen(vararg params: String) {
        Analytics.trackScreen(getString(R.string.an_more), getString(R.string.an_giap_migration_info))
    }
}

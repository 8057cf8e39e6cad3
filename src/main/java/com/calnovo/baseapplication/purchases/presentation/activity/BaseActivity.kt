package com.calnovo.baseapplication.purchases.presentation.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calnovo.baseapplication.CalnovoApplication
import com.calnovo.core.presentation.presenter.Presenter

/**
 * Every activity of the app derives from this one: it fills the @Inject fields before the
 * screen uses them and attaches the presenter to the screen for its lifetime.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract val presenter: Presenter?

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as CalnovoApplication).inject(this)
        super.onCreate(savedInstanceState)
        presenter?.attachView(this)
    }

    override fun onDestroy() {
        presenter?.detachView()
        super.onDestroy()
    }

    open fun trackScreen(vararg params: String) {}
}

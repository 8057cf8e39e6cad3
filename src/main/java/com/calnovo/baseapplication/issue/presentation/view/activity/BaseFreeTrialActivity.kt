package com.calnovo.baseapplication.issue.presentation.view.activity

import android.app.Activity
import android.content.Intent
import com.audiencemedia.app7161.R
import com.calnovo.auth.SignInProviderActivity
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.baseapplication.purchases.presentation.activity.BaseActivity
import com.google.android.material.snackbar.Snackbar
import freetrial.FreeTrialPresenter
import freetrial.FreeTrialView
import user.UserManagerRepository
import utils.DialogUtils
import javax.inject.Inject

abstract class BaseFreeTrialActivity : BaseActivity(), FreeTrialView {

    abstract override val presenter: FreeTrialPresenter

    @Inject lateinit var userManagerRepository: UserManagerRepository

    /**
     * The title of the sign-in screen the trial asks for when the user is logged out.
     */
    abstract val signInTitle: String

    /**
     * The analytics source screen of what this screen starts.
     */
    abstract val sourceScreen: String

    @Suppress("DEPRECATION")
    override fun openSignIn() =
        startActivityForResult(SignInProviderActivity.getCallingIntent(this, signInTitle), SIGN_IN_REQUEST_CODE)

    override fun openShop() {
        startActivity(HomeActivity.getCallingIntent(this, R.id.menu_shop).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }

    override fun showMessage(message: Int) {
        DialogUtils.showSnackbar(this, getString(message), Snackbar.LENGTH_LONG)?.show()
    }

    /** A successful sign-in signs its user in before the subclass checks the subscriptions again. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == SIGN_IN_REQUEST_CODE) {
            data?.getStringExtra(SignInProviderActivity.EXTRA_EMAIL)?.let { userManagerRepository.saveUser(it) }
        }
    }

    companion object {
        const val SIGN_IN_REQUEST_CODE = 1001
    }
}

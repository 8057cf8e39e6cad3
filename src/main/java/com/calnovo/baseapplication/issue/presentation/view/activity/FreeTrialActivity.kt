/*
 * Shows a free-trial offer for one product whose id arrives as an intent extra. On creation the
 * presenter validates the trial for that id and calls back into this view. The view then fills a
 * shared card with either a trial offer and price disclaimer or a route back to the shop. When a
 * sign-in started from here returns successfully, the presenter re-checks the user's subscriptions
 * for the same product. The result code of the last returning activity is kept and passed on when
 * the user backs out.
 */
package com.calnovo.baseapplication.issue.presentation.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.audiencemedia.app7161.R
import com.google.android.material.snackbar.Snackbar
import app.binding.ActivityFreeTrialBinding
import freetrial.FreeTrialPresenter
import freetrial.FreeTrialView
import utils.DialogUtils
import utils.hide
import utils.show
import currency.CurrencyUtils
import analytics.Analytics
import javax.inject.Inject

class FreeTrialActivity : BaseFreeTrialActivity(), FreeTrialView {

    @Inject override lateinit var presenter: FreeTrialPresenter

    private lateinit var binding: ActivityFreeTrialBinding
    /**
     * Starts as cancelled, so backing out before any activity has returned reports RESULT_CANCELED
     * to the caller.
     */
    private var activityResultCode = Activity.RESULT_CANCELED

    /**
     * This is read on every access. The non-null assertion throws if the activity has no extras,
     * and a missing key yields 0 from Bundle.getLong rather than failing.
     */
    private val appProductId: Long
        get() = intent.extras?.getProductId()!!

    override val signInTitle: String get() = getString(R.string.start_reading)

    override val sourceScreen: String
        get() = getString(R.string.zsdk_an_value_sourcescreen_issue_profile)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before the presenter validates. Presenter callbacks such as
        // showSubscriptionAlert write into these views, and binding is lateinit.
        binding = ActivityFreeTrialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter.validateFreeTrialAction(appProductId)
        trackScreen()
    }

    override fun showFreeTrialInformationAlert(price: Double, displayCurrency: String) {
        with (binding) {
            activityFreeTrialContainerCv.show()
            activityFreeTrialMessageTv.text =  getString(R.string.free_trial_description, getString(R.string.application_name))
            activityFreeTrialCtaB.text =  getString(R.string.free_trial_activity_button)
            activityFreeTrialCtaB.setOnClickListener { presenter.performFreeTrialAction() }

            val formattedPrice = CurrencyUtils.formatPrice(displayCurrency, price)
            activityFreeTrialDisclaimerTv.text = getString(R.string.aycr_free_trial_text, formattedPrice)
            activityFreeTrialDisclaimerTv.show()
        }
    }

    /**
     * Reuses the same card and message as the trial offer. The button points at the shop instead,
     * and the price disclaimer that the trial offer shows is hidden.
     */
    override fun showSubscriptionAlert() {
        with (binding) {
            activityFreeTrialContainerCv.show()
            activityFreeTrialMessageTv.text =  getString(R.string.free_trial_description, getString(R.string.application_name))
            activityFreeTrialCtaB.text =  getString(R.string.back_to_shop)
            activityFreeTrialCtaB.setOnClickListener { presenter.navigateToShop() }
            activityFreeTrialDisclaimerTv.hide()
        }
    }

    override fun showLoading(isVisible: Boolean) {
        binding.activityFreeTrialLoadingContainerLl.show()
    }

    override fun hideLoading() {
        binding.activityFreeTrialLoadingContainerLl.hide()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This is recorded for every returning request, not only sign-in, so a later back press
        // repeats the most recent result code.
        activityResultCode = resultCode
        setResult(resultCode)

        // Only a successful return from the sign-in request triggers a new subscription check for
        // the same product.
        if (Activity.RESULT_OK == resultCode && SIGN_IN_REQUEST_CODE == requestCode) {
            presenter.checkUserSubscriptionsForTrialAction(appProductId)
        }
    }

    override fun onBackPressed() {
        setResult(activityResultCode)
        super.onBackPressed()
    }

    /**
     * The retry action reruns the same validation as onCreate for the current product. The
     * snackbar is shown only when the helper returns one.
     */
    override fun onNetworkError() {
        DialogUtils.showSnackbar(
            this@FreeTrialActivity,
            getString(R.string.network_error),
            Snackbar.LENGTH_LONG,
            action = getString(R.string.retry)
        ) { presenter.validateFreeTrialAction(appProductId) }?.show()
    }

    override fun onUnexpectedError() {
        DialogUtils.showSnackbar(
            this@FreeTrialActivity,
            getString(R.string.unexpected_error),
            Snackbar.LENGTH_LONG,
            action = getString(R.string.retry)
        ) { presenter.validateFreeTrialAction(appProductId) }?.show()
    }

    override fun trackScreen(vararg params: String) {
        val paramsMap = hashMapOf<String, String>().apply {
            this[getString(R.string.an_param_product_id)] = appProductId.toString()
        }

        Analytics.trackScreen(getString(R.string.an_shop), getString(R.string.an_screen_product_page), paramsMap)
    }

    companion object {
        private const val EXTRA_PRODUCT_ID = "PRODUCT_ID"

        private fun Bundle.getProductId() = getLong(EXTRA_PRODUCT_ID)

        fun getCallingIntent(context: Context, productId: Long, isDeepLink: Boolean) =
            Intent(context, FreeTrialActivity::class.java).apply {
                putExtra(EXTRA_PRODUCT_ID, productId)
                putExtra("IS_DEEPLINK", isDeepLink)
            }
    }
}

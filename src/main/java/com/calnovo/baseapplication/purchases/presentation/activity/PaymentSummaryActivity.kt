/*
 * Shows the user's stored payment profile and lets them add, edit or delete it, acting as the view
 * side of a presenter pairing. Clicks are forwarded to the injected presenter, which calls back
 * into the view methods to switch between a spinner, the profile summary, an add-payment prompt
 * and an error panel. The fetched profile's id and type are cached in fields so that later delete,
 * retry and tracking calls can send them back. A flag records whether a payment edit came back
 * successful, so leaving the screen sets a result the caller can read.
 */
package com.calnovo.baseapplication.purchases.presentation.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import bg.PaymentSummaryPresenter
import bg.PaymentSummaryView
import cg.PaymentProfile
import com.audiencemedia.app7161.R
import com.google.android.material.snackbar.Snackbar
import com.calnovo.core.presentation.view.CalnovoToolbar
import utils.hide
import utils.show
import utils.DialogUtils
import he.maskEmail
import hh.DialogNavigator
import javax.inject.Inject
import app.binding.PaymentSummaryBinding
import analytics.Analytics

class PaymentSummaryActivity : BaseActivity(), PaymentSummaryView {

    companion object {
        private const val EXTRA_PARAM_PAYMENT_SOURCE_SCREEN = "EXTRA_PARAM_PAYMENT_SOURCE_SCREEN"

        /**
         * Packs the source screen into the intent; onCreate copies it into sourceScreen, which
         * falls back to an empty string when the extra is missing or null.
         */
        fun getCallingIntent(context: Context, sourceScreen: String): Intent {
            val intent = Intent(context, PaymentSummaryActivity::class.java)
            intent.putExtra(EXTRA_PARAM_PAYMENT_SOURCE_SCREEN, sourceScreen)
            return intent
        }
    }

    @Inject
    lateinit var dialogNavigator: DialogNavigator

    @Inject
    override lateinit var presenter: PaymentSummaryPresenter

    /**
     * Written only by onActivityResult and read on exit to choose RESULT_OK or RESULT_CANCELED.
     */
    private var isPaymentUpdated: Boolean = false
    private var rootView: View? = null
    private lateinit var binding: PaymentSummaryBinding
    private lateinit var toolbar: CalnovoToolbar
    /**
     * -1 and an empty type mean no known profile. These are filled by onPaymentProfileReceived,
     * reset by onPaymentMethodDeleted, and passed unchanged to deletePaymentMethod.
     */
    private var userPaymentProfileId: Long = -1
    private var userPaymentProfileType: String = ""
    private var sourceScreen: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootView = findViewById(android.R.id.content)
        binding = PaymentSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar()
        setListeners()
        presenter.fetchUserPaymentProfile()
        trackScreen()
        // The click listeners read sourceScreen when clicked, not when they are registered, so
        // filling it after setListeners still reaches them.
        if (intent.hasExtra(EXTRA_PARAM_PAYMENT_SOURCE_SCREEN)) {
            sourceScreen = intent.getStringExtra(EXTRA_PARAM_PAYMENT_SOURCE_SCREEN) ?: ""
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1003 with RESULT_OK marks the payment as updated and re-fetches the
        // profile. Any other result clears the flag, so a success followed by a cancelled result
        // ends as false.
        isPaymentUpdated = if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            presenter.fetchUserPaymentProfile()
            true
        } else {
            false
        }
    }

    override fun onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        returnIfPaymentUpdated()
        super.onBackPressed()
    }

    private fun returnIfPaymentUpdated() {
        if (isPaymentUpdated) setResult(Activity.RESULT_OK) else setResult(Activity.RESULT_CANCELED)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // This branch sets the result and consumes the event, but it does not call finish
            // itself.
            android.R.id.home -> {
                returnIfPaymentUpdated()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun setListeners() {
        binding.paymentMethodCallToActionId.addPaymentButton.setOnClickListener {
            presenter.navigateToUpdatePaymentInfo(
                    "ActionAddPaymentMethod", sourceScreen, userPaymentProfileType)
            presenter.trackClickPaymentMethod("ClickAddPaymentMethod", sourceScreen)
        }
        binding.paymentSummaryViewId.btnUpdate.setOnClickListener {
            presenter.navigateToUpdatePaymentInfo(
                    "ActionEditPaymentMethod", sourceScreen, userPaymentProfileType)
        }
        // Delete starts with a subscription check, not a delete call. The actual
        // deletePaymentMethod is sent only from the confirmation dialog's positive button or the
        // snackbar retry.
        binding.paymentSummaryViewId.btnDelete.setOnClickListener {
            presenter.fetchAutoRenewableSubscriptions()
            presenter.trackClickPaymentMethod("ClickDeletePaymentMethod", sourceScreen, userPaymentProfileType)
        }
        // The error panel's button repeats the initial fetch, so the same view callbacks handle
        // its outcome.
        binding.errorViewId.emptyStateViewCtaB.setOnClickListener {
            presenter.fetchUserPaymentProfile()
        }
    }

    private fun setToolbar() {
        toolbar = findViewById(R.id.toolbar)
        toolbar.withActivity(this).withBackButton(true).withTitleVisible(true).withTitle(getString(R.string.payment_info_title))
    }

    private fun setupBillingInfoFields(paymentProfile: PaymentProfile) {
        with(binding.paymentSummaryViewId.paymentInformationViewId) {
            tvAddress.text = paymentProfile.address
            tvCity.text = paymentProfile.city
            tvState.text = paymentProfile.provinceCode
            tvCountry.text = paymentProfile.countryCode
        }
    }

    private fun setupCreditCardFields(paymentProfile: PaymentProfile) {
        with(binding.paymentSummaryViewId.paymentInformationViewId) {
            secondRow.show()
            tvPaymentMethod.text = getString(R.string.payment_summary_credit_card, paymentProfile.provider)
            tvFirstRowLabel.text = getString(R.string.payment_summary_card_holder)
            tvFirstRowItem.text = "${paymentProfile.firstName} ${paymentProfile.lastName}"
            tvSecondRowLabel.text = getString(R.string.payment_summary_card_number)
            // When last4 equals "0000", the all-card mask string is shown instead of a mask
            // formatted with the digits.
            if ("0000" == paymentProfile.last4) {
                tvSecondRowItem.text = getString(R.string.payment_summary_credit_all_card_mask)
            } else {
                tvSecondRowItem.text = getString(R.string.payment_summary_credit_card_mask, paymentProfile.last4)
            }
        }
    }

    private fun setupPaypalFields(paymentProfile: PaymentProfile) {
        with(binding.paymentSummaryViewId.paymentInformationViewId) {
            // The row views are reused across re-fetches. PayPal hides the second row, and the
            // credit card path shows it again.
            secondRow.hide()
            tvPaymentMethod.text = getString(R.string.payment_info_paypal)
            tvFirstRowLabel.text = getString(R.string.payment_summary_email_address)
            // With a null PayPal email, the first row keeps whatever text it last held.
            paymentProfile.emailPaypal?.let {
                tvFirstRowItem.text = maskEmail(it)
            }
        }
    }

    /**
     * A null profile only hides the prompt and the error panel, leaving the fields and the cached
     * id and type as they were.
     */
    override fun onPaymentProfileReceived(paymentProfile: PaymentProfile?) {
        binding.paymentMethodCallToActionId.paymentMethodCallToActionRoot.hide()
        binding.errorViewId.errorView.hide()
        paymentProfile?.let {
            userPaymentProfileId = it.id
            // The match ignores case, so "paypal" or "PAYPAL" take the PayPal branch. Any other
            // provider, including an empty one, is shown as a credit card.
            if (it.provider.equals("PayPal", true)) {
                userPaymentProfileType = getString(R.string.an_value_payment_method_type_paypal)
                setupPaypalFields(it)
            } else {
                userPaymentProfileType = getString(R.string.an_value_payment_method_type_creditcard)
                setupCreditCardFields(it)
            }
            setupBillingInfoFields(it)
        }
    }

    override fun showPaymentMethodCallToAction() {
        binding.progressBar.hide()
        binding.paymentSummaryViewId.paymentSummaryRoot.hide()
        binding.paymentMethodCallToActionId.paymentMethodCallToActionRoot.show()
    }

    override fun onPaymentMethodDeleted() {
        // Clearing the cache means a later retry or tracking call no longer carries the deleted
        // profile's id or type.
        userPaymentProfileId = -1
        userPaymentProfileType = ""
        binding.paymentSummaryViewId.paymentSummaryRoot.hide()
        binding.paymentMethodCallToActionId.paymentMethodCallToActionRoot.show()
    }

    override fun showAutoRenewableSubscriptionAlert() {
        val body = getString(R.string.payment_summary_auto_renewable_subscription, getString(R.string.application_name))
        dialogNavigator.showAlertDialog(body = body,
                onClickListener = { dialog, _ -> dialog.dismiss() })
    }

    override fun showLoading(isLoading: Boolean) {
        // Hides every content panel, so only the spinner shows until hideLoading, the prompt or an
        // error handler brings one back.
        binding.progressBar.show()
        binding.paymentMethodCallToActionId.paymentMethodCallToActionRoot.hide()
        binding.paymentSummaryViewId.paymentSummaryRoot.hide()
        binding.errorViewId.errorView.hide()
    }

    override fun hideLoading() {
        binding.progressBar.hide()
        // Reveals the summary. When there is no profile, showPaymentMethodCallToAction hides it
        // again and shows the prompt instead.
        binding.paymentSummaryViewId.paymentSummaryRoot.show()
    }

    override fun onUnexpectedError() {
        showErrorView()
    }

    override fun onNetworkError() {
        showErrorView()
    }

    private fun showErrorView() {
        binding.paymentMethodCallToActionId.paymentMethodCallToActionRoot.hide()
        binding.paymentSummaryViewId.paymentSummaryRoot.hide()
        binding.errorViewId.errorView.show()
    }

    override fun showDeleteConfirmationDialog() {
        // The positive button dismisses the dialog first, then deletes using the cached id and
        // type. The negative button only dismisses.
        dialogNavigator.showConfirmationDialog(messageResId = R.string.payment_summary_delete, clickPositiveResId = R.string.confirm,
                onClickPositiveListener = { dialog, _ ->
                    dialog.dismiss()
                    presenter.deletePaymentMethod(userPaymentProfileId, userPaymentProfileType)
                },
                onClickNegativeListener = { dialog, _ -> dialog.dismiss() })
    }

    override fun onDeletePaymentMethodNetworkError() {
        showDeletePaymentSnackbarWithMessage(getString(R.string.network_error))
    }

    override fun onDeletePaymentMethodUnexpectedError() {
        showDeletePaymentSnackbarWithMessage(getString(R.string.unexpected_error))
    }

    private fun showDeletePaymentSnackbarWithMessage(message: String) {
        // The snackbar stays until acted on. Its retry repeats the delete with the same cached
        // values, so further failures come back through these same error callbacks.
        rootView?.let {
            DialogUtils.showSnackbar(this, message, Snackbar.LENGTH_INDEFINITE)?.setAction(
                    getString(R.string.retry)) {
                presenter.deletePaymentMethod(userPaymentProfileId, userPaymentProfileType)
            }?.show()
        }
    }

    override fun trackScreen(vararg params: String) {
        // Records the same fixed pair of screen names on each call.
        Analytics.trackScreen(getString(R.string.an_more), getString(R.string.an_payment_info))
    }
}

/*
 * Callbacks through which PaymentSummaryPresenter shows the profile, loading state, deletion
 * prompts and results, with separate network and unexpected errors for loading and for deleting.
 */
package bg

import cg.PaymentProfile

interface PaymentSummaryView {
    fun onPaymentProfileReceived(paymentProfile: PaymentProfile?)
    fun showPaymentMethodCallToAction()
    fun onPaymentMethodDeleted()
    fun showAutoRenewableSubscriptionAlert()
    fun showLoading(isLoading: Boolean)
    fun hideLoading()
    fun onUnexpectedError()
    fun onNetworkError()
    fun showDeleteConfirmationDialog()
    fun onDeletePaymentMethodNetworkError()
    fun onDeletePaymentMethodUnexpectedError()
}

package bg

import analytics.Analytics
import android.app.Application
import com.audiencemedia.app7161.R
import com.calnovo.core.presentation.presenter.BasePresenter
import javax.inject.Inject

class PaymentSummaryPresenter @Inject constructor(
    private val application: Application
) : BasePresenter<PaymentSummaryView>() {

    fun fetchUserPaymentProfile() {
        TODO("issue #14: load the user's payment profile from the backend client; show loading, then onPaymentProfileReceived, showPaymentMethodCallToAction when there is none, or the network/unexpected error")
    }

    fun navigateToUpdatePaymentInfo(action: String, sourceScreen: String, paymentMethodType: String) {
        TODO("issue #14: open the add/edit payment method screen for the given action, for a result (request code 1003)")
    }

    fun fetchAutoRenewableSubscriptions() {
        TODO("issue #14: ask the backend for the user's auto-renewable subscriptions; showAutoRenewableSubscriptionAlert when there is one, otherwise showDeleteConfirmationDialog")
    }

    fun deletePaymentMethod(paymentProfileId: Long, paymentMethodType: String) {
        TODO("issue #14: delete the payment profile through the backend client; onPaymentMethodDeleted, or onDeletePaymentMethodNetworkError / onDeletePaymentMethodUnexpectedError")
    }

    fun trackClickPaymentMethod(eventName: String, sourceScreen: String, paymentMethodType: String = "") {
        val params = HashMap<String, String>()
        params[application.getString(R.string.an_param_payment_source_screen)] = sourceScreen
        if (paymentMethodType.isNotEmpty()) {
            params[application.getString(R.string.an_param_payment_method_type)] = paymentMethodType
        }
        Analytics.trackEvent(eventName, params)
    }
}

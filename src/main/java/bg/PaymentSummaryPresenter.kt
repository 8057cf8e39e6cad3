/*
 * Drives the payment summary screen for the signed-in user. It loads the stored payment profile,
 * opens the add-payment screen, checks subscriptions before a deletion, deletes the profile and
 * records analytics. The user is identified by the email read from the repository on each call.
 * The services client is called directly, with no thread switch in this code. Each outcome is
 * reported to the attached view, and nothing is shown when no view is attached.
 */
package bg

import analytics.Analytics
import android.app.Activity
import android.app.Application
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.purchases.presentation.activity.AddPaymentMethodActivity
import com.calnovo.core.presentation.presenter.BasePresenter
import com.calnovo.services.NewsstandServicesClient
import user.UserManagerRepository
import java.io.IOException
import javax.inject.Inject

class PaymentSummaryPresenter @Inject constructor(
    private val application: Application,
    private val servicesClient: NewsstandServicesClient,
    private val userManagerRepository: UserManagerRepository
) : BasePresenter<PaymentSummaryView>() {

    /**
     * Read from the repository on every access, so the next call picks up a change of signed-in
     * user.
     */
    private val email get() = userManagerRepository.userEmail

    fun fetchUserPaymentProfile() {
        val view = view ?: return
        view.showLoading(true)
        // Loading is shown before the call and hidden after it, on success or failure alike.
        val result = runCatching { servicesClient.paymentProfile(email) }
        view.hideLoading()
        // A null profile means none is stored, so the call to action is shown instead.
        // IOExceptions count as network errors; any other failure is unexpected.
        result.onSuccess { if (it == null) view.showPaymentMethodCallToAction() else view.onPaymentProfileReceived(it) }
            .onFailure { if (it is IOException) view.onNetworkError() else view.onUnexpectedError() }
    }

    fun navigateToUpdatePaymentInfo(action: String, sourceScreen: String, paymentMethodType: String) {
        // The click is tracked in every case. The add-payment screen opens only when the view is
        // an Activity, and its result comes back under request code 1003.
        trackClickPaymentMethod(action, sourceScreen, paymentMethodType)
        (view as? Activity)?.run { startActivityForResult(AddPaymentMethodActivity.getCallingIntent(this, paymentMethodType), 1003) }
    }

    fun fetchAutoRenewableSubscriptions() {
        // A user with no subscriptions, or none returned, goes straight to the delete
        // confirmation. Anyone else first sees the auto-renew alert.
        if (servicesClient.user(email)?.subscriptions.isNullOrEmpty()) view?.showDeleteConfirmationDialog()
        else view?.showAutoRenewableSubscriptionAlert()
    }

    fun deletePaymentMethod(paymentProfileId: Long, paymentMethodType: String) {
        // Failures split as in fetchUserPaymentProfile, but this call shows no loading indicator.
        runCatching { servicesClient.deletePaymentProfile(email, paymentProfileId) }
            .onSuccess { view?.onPaymentMethodDeleted() }
            .onFailure { if (it is IOException) view?.onDeletePaymentMethodNetworkError() else view?.onDeletePaymentMethodUnexpectedError() }
    }

    fun trackClickPaymentMethod(eventName: String, sourceScreen: String, paymentMethodType: String = "") {
        val params = HashMap<String, String>()
        params[application.getString(R.string.an_param_payment_source_screen)] = sourceScreen
        // An empty method type leaves that key out. For example, tracking with only a source
        // screen sends a single parameter.
        if (paymentMethodType.isNotEmpty()) {
            params[application.getString(R.string.an_param_payment_method_type)] = paymentMethodType
        }
        Analytics.trackEvent(eventName, params)
    }
}

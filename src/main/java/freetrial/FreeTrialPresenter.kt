/*
 * Checks whether a product offers a free trial and starts the trial through billing.
 * checkUserSubscriptionsForTrialAction must run first, because it stores the product id that
 * performFreeTrialAction later buys; otherwise that id is 0. The user is fetched from the client
 * on every access of user.
 */
package freetrial

import android.app.Application
import android.net.ConnectivityManager
import com.audiencemedia.app7161.R
import com.calnovo.core.presentation.presenter.BasePresenter
import com.calnovo.services.NewsstandServicesClient
import uh.GoogleInAppPurchaseInteractor
import user.UserManagerRepository
import javax.inject.Inject

class FreeTrialPresenter @Inject constructor(
    private val application: Application,
    private val servicesClient: NewsstandServicesClient,
    private val userManagerRepository: UserManagerRepository,
    private val billing: GoogleInAppPurchaseInteractor
) : BasePresenter<FreeTrialView>() {

    private var productId = 0L

    private val user get() = servicesClient.user(userManagerRepository.userEmail)

    fun validateFreeTrialAction(productId: Long) = checkUserSubscriptionsForTrialAction(productId)

    /** Starting a trial is a billing purchase of the trial product; only a completed one records the subscription. */
    fun performFreeTrialAction() {
        // The user is read once, so the null check and the subscription update act on the same
        // object.
        val user = user
        when {
            user == null -> view?.openSignIn()
            billing.purchase(productId.toString()) -> {
                user.subscriptions += productId
                view?.showSubscriptionAlert()
            }
            else -> view?.showMessage(R.string.free_trial_not_started)
        }
    }

    fun navigateToShop() {
        view?.openShop()
    }

    fun checkUserSubscriptionsForTrialAction(productId: Long) {
        // The id is stored before the view check, so it is kept even when no view is attached.
        this.productId = productId
        val view = view ?: return
        if (application.getSystemService(ConnectivityManager::class.java).activeNetwork == null) return view.onNetworkError()
        val product = servicesClient.product(productId)
            ?.takeIf { it.optString("promotion") == "FreeTrialOffer" } ?: return view.onUnexpectedError()
        if (user?.subscriptions?.contains(productId) == true) view.showSubscriptionAlert()
        else view.showFreeTrialInformationAlert(product.getDouble("price"), product.getString("currency"))
    }
}

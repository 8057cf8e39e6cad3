package freetrial

import com.calnovo.core.presentation.presenter.BasePresenter
import javax.inject.Inject

class FreeTrialPresenter @Inject constructor() : BasePresenter<FreeTrialView>() {

    fun validateFreeTrialAction(productId: Long) {
        TODO("issue #13: look the product up in the catalogue and show its trial offer, or the subscription alert when the user already subscribes")
    }

    fun performFreeTrialAction() {
        TODO("issue #13: start the trial subscription (sign-in first when logged out) through the billing stand-in")
    }

    fun navigateToShop() {
        TODO("issue #13: go back to the shop tab")
    }

    fun checkUserSubscriptionsForTrialAction(productId: Long) {
        TODO("issue #13: after sign-in, check the user's subscriptions again for the product")
    }
}

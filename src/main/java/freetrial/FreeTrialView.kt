/*
 * What FreeTrialPresenter asks of its screen: alerts, loading, error states, messages, and
 * navigation to sign-in or the shop.
 */
package freetrial

interface FreeTrialView {
    fun showFreeTrialInformationAlert(price: Double, displayCurrency: String)
    fun showSubscriptionAlert()
    fun showLoading(isVisible: Boolean)
    fun hideLoading()
    fun onNetworkError()
    fun onUnexpectedError()
    fun openSignIn()
    fun openShop()
    fun showMessage(message: Int)
}

package freetrial

interface FreeTrialView {
    fun showFreeTrialInformationAlert(price: Double, displayCurrency: String)
    fun showSubscriptionAlert()
    fun showLoading(isVisible: Boolean)
    fun hideLoading()
    fun onNetworkError()
    fun onUnexpectedError()
}

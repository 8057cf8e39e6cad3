package paywall

/**
 * The paywall the reader's metered banner leads to.
 */
sealed class PaywallState {
    object MeteredPaywallState : PaywallState()
    object AycrSubscriptionState : PaywallState()
    object NoPaywallState : PaywallState()
}

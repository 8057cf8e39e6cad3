/*
 * Maps the configured paywall mode to a PaywallState by an exact, case-sensitive match on
 * "metered" or "aycr". Any other value gives NoPaywallState.
 */
package paywall

import configuration.AppConfigurationRepository

class PaywallStateResolver {

    fun resolve(configurationRepository: AppConfigurationRepository): PaywallState =
        when (configurationRepository.getPaywallMode()) {
            MODE_METERED -> PaywallState.MeteredPaywallState
            MODE_AYCR -> PaywallState.AycrSubscriptionState
            else -> PaywallState.NoPaywallState
        }

    companion object {
        const val MODE_METERED = "metered"
        const val MODE_AYCR = "aycr"
    }
}

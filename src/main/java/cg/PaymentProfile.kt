package cg

/**
 * The user's stored payment method with its billing address. [provider] is "PayPal" for a PayPal
 * account, otherwise the card brand.
 */
data class PaymentProfile(
    val id: Long,
    val provider: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val last4: String? = null,
    val emailPaypal: String? = null,
    val address: String? = null,
    val city: String? = null,
    val provinceCode: String? = null,
    val countryCode: String? = null
)

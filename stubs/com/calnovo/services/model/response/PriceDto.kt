// Stand-in for the backend client models: one price of a subscription, with its coupon if any.
package com.calnovo.services.model.response

data class PriceDto(
    val amount: Double,
    val currency: String,
    val couponDto: CouponDto?
)

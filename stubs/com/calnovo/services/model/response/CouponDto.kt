// Stand-in for the backend client models: the coupon applied to a price.
package com.calnovo.services.model.response

data class CouponDto(
    val campaignCode: String?
)

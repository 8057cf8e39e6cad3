// Stand-in for the backend client models: a subscription offer with its prices, product and promotion.
package com.calnovo.services.model.response

import com.calnovo.services.model.PromotionType

data class SubscriptionDto(
    val prices: List<PriceDto>?,
    val product: ProductDto,
    val promotionType: PromotionType?
)

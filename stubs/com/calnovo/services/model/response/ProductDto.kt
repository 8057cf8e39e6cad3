// Stand-in for the backend client models: the product a subscription sells (type 2 count, 3 time, 4 access).
package com.calnovo.services.model.response

data class ProductDto(
    val id: Long,
    val name: String,
    val type: Int,
    val credits: Int?
)

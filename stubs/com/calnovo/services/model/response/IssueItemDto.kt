// Stand-in for the backend client models: an issue as the backend lists it.
package com.calnovo.services.model.response

data class IssueItemDto(
    val id: Int,
    val publicationId: Int,
    val name: String,
    val publicationName: String,
    val coverImage: String?,
    val price: Double,
    val currency: String,
    val publishDate: String,
    val categoryId: Int,
    val isFree: Boolean,
    val classification: Int
)

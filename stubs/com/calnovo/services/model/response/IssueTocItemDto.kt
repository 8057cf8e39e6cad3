// Stand-in for the backend client models: one entry of an issue's table of contents.
package com.calnovo.services.model.response

data class IssueTocItemDto(
    val id: Int,
    val issueId: Int,
    val publicationId: Int,
    val title: String,
    val summary: String?,
    val pageIndex: Int,
    val thumbnail: String?
)

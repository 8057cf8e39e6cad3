package bf

import com.calnovo.services.model.response.IssueTocItemDto
import tocmodel.IssueToc
import tocmodel.IssueTocInformationList

object IssueTocMapper {

    /**
     * Null when there are no items, since an empty answer names no issue; otherwise the items in
     * the order given, with the issue and publication of the first one.
     */
    fun transformToIssueTocList(items: List<IssueTocItemDto>?): IssueTocInformationList? {
        if (items.isNullOrEmpty()) return null
        val first = items.first()
        return IssueTocInformationList(
            items = items.map {
                IssueToc(
                    id = it.id,
                    title = it.title,
                    summary = it.summary,
                    pageIndex = it.pageIndex,
                    thumbnail = it.thumbnail
                )
            },
            issueId = first.issueId,
            publicationId = first.publicationId
        )
    }
}

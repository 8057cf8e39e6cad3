package ei

import com.calnovo.services.model.response.IssueTocItemDto
import javax.inject.Inject

/**
 * The newsstand's catalogue as the app asks the backend for it.
 */
class NewsstandsService @Inject constructor() {

    suspend fun getIssueTocItems(
        newsstandId: Int,
        publicationId: Int,
        limit: Int
    ): List<IssueTocItemDto>? =
        TODO("issue #11: ask the backend client for up to `limit` table-of-contents items of the publication's issue in the newsstand")
}

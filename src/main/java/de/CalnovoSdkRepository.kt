/*
 * Forwards issue actions to the CalnovoPro SDK: opening the reader, and downloading an issue,
 * checking, cancelling or deleting its download through the SDK engine.
 */
package de

import android.app.Application
import com.calnovo.sdk.CalnovoPro
import javax.inject.Inject

/**
 * The reader SDK's issue actions.
 */
class CalnovoSdkRepository @Inject constructor(private val application: Application) {

    fun openReader(issueId: Int, publicationId: Int? = null, articleId: Int? = null, pageIndex: Int? = null) {
        // Arguments go in CalnovoPro's order, with articleId before publicationId, and nulls pass
        // through unchanged.
        CalnovoPro.openReader(application, issueId, articleId, publicationId, pageIndex = pageIndex)
    }

    suspend fun cancelDownload(issueId: Int) {
        CalnovoPro.sdk().engine.cancelDownload(issueId)
    }

    fun download(issueId: Int) = CalnovoPro.sdk().engine.download(issueId)

    fun isDownloaded(issueId: Int) = CalnovoPro.sdk().engine.isDownloaded(issueId)

    fun deleteDownload(issueId: Int) = CalnovoPro.sdk().engine.deleteDownload(issueId)
}

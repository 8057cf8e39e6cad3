package de

import android.app.Application
import com.calnovo.sdk.CalnovoPro
import javax.inject.Inject

/**
 * The reader SDK's issue actions.
 */
class CalnovoSdkRepository @Inject constructor(private val application: Application) {

    suspend fun openReader(issueId: Int) {
        CalnovoPro.openReader(application, issueId)
    }

    suspend fun cancelDownload(issueId: Int) {
        CalnovoPro.sdk().engine.cancelDownload(issueId)
    }
}

// Stand-in for the reader SDK: the download engine, with its notification intents and in-memory download state.
package com.calnovo.sdk

import android.content.Intent

class Engine internal constructor() {

    var downloadCompletedPendingIntent: Intent? = null
    var downloadErrorPendingIntent: Intent? = null
    var downloadProgressPendingIntent: Intent? = null
    var downloadPausedMobileDataPendingIntent: Intent? = null
    var downloadPausedNoInternetPendingIntent: Intent? = null

    private val downloaded = linkedSetOf<Int>()

    val downloadedIssueIds: Set<Int>
        @Synchronized get() = downloaded.toSet()

    /**
     * The stand-in has no files to fetch, so a download completes at once.
     */
    @Synchronized
    fun download(issueId: Int) {
        downloaded.add(issueId)
    }

    /**
     * A cancelled download leaves nothing behind.
     */
    @Synchronized
    fun cancelDownload(issueId: Int) {
        downloaded.remove(issueId)
    }

    @Synchronized
    fun isDownloaded(issueId: Int): Boolean = issueId in downloaded

    @Synchronized
    fun deleteDownload(issueId: Int) {
        downloaded.remove(issueId)
    }
}

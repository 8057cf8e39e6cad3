// Stand-in for the reader SDK: the download engine, with its notification intents and in-memory download state.
package com.calnovo.sdk

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.calnovo.sdk.presentation.events.EventManager
import com.calnovo.sdk.presentation.events.ReaderErrorEvent
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

class Engine internal constructor(private val sdk: CalnovoSdk) {

    /** The stand-in's network: Wi-Fi unless a caller says otherwise. */
    enum class Connection { WIFI, MOBILE, NONE }

    var connection = Connection.WIFI

    var downloadCompletedPendingIntent: Intent? = null
    var downloadErrorPendingIntent: Intent? = null
    var downloadProgressPendingIntent: Intent? = null
    var downloadPausedMobileDataPendingIntent: Intent? = null
    var downloadPausedNoInternetPendingIntent: Intent? = null

    private val downloaded = linkedSetOf<Int>()

    /**
     * The stand-in has no files to fetch: an issue of the catalogue on an allowed network counts as
     * downloaded at once, its progress notification is replaced by the completed one on the main
     * looper. An unknown issue gets the error notification; no network, or mobile data while the
     * configuration forbids it, the paused one. Each notification opens its intent when tapped.
     */
    @Synchronized
    fun download(issueId: Int) {
        when {
            sdk.services.issue(issueId) == null -> {
                notify(issueId, "Download failed", downloadErrorPendingIntent)
                EventManager.emitError(ReaderErrorEvent(issueId, "Download failed"))
            }
            connection == Connection.NONE ->
                notify(issueId, "Download paused: no internet", downloadPausedNoInternetPendingIntent)
            connection == Connection.MOBILE && !sdk.configuration.mobileDataDownloadsAllowed ->
                notify(issueId, "Download paused: waiting for Wi-Fi", downloadPausedMobileDataPendingIntent)
            else -> {
                downloaded.add(issueId)
                notify(issueId, "Downloading", downloadProgressPendingIntent)
                Handler(Looper.getMainLooper()).post {
                    notify(issueId, "Download completed", downloadCompletedPendingIntent)
                }
            }
        }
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

    /**
     * One notification per issue; the activity is started outside any task, hence the new-task flag.
     */
    @SuppressLint("MissingPermission")
    private fun notify(issueId: Int, title: String, intent: Intent?) {
        val manager = NotificationManagerCompat.from(sdk.application)
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName("Downloads").build()
        )
        val tap = intent?.let {
            PendingIntent.getActivity(
                sdk.application, issueId, Intent(it).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        val notification = NotificationCompat.Builder(sdk.application, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(title)
            .setContentIntent(tap)
            .setAutoCancel(true)
            .build()
        manager.notify(issueId, notification)
    }

    private companion object {
        const val CHANNEL_ID = "calnovo_downloads"
    }
}

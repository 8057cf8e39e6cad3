/*
 * Logs each event or screen at debug level, then forwards it to every tracker registered through
 * addTracker; nothing here removes a tracker.
 */
package analytics

import android.util.Log
import tracking.AnalyticsTracker
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's single analytics entry point: every event and screen is handed to each added tracker.
 */
object Analytics {

    private const val TAG = "Analytics"

    private val trackers = CopyOnWriteArrayList<AnalyticsTracker>()

    fun addTracker(tracker: AnalyticsTracker) {
        // Equality-checked add, so a repeat registration of the same tracker is ignored and it
        // still gets each event once.
        trackers.addIfAbsent(tracker)
    }

    fun trackEvent(eventName: String, params: Map<String, String> = emptyMap()) {
        // One copy serves the log and every tracker, so later changes to the caller's map reach
        // none of them.
        val snapshot = params.toMap()
        Log.d(TAG, "event $eventName $snapshot")
        trackers.forEach { it.trackEvent(eventName, snapshot) }
    }

    fun trackScreen(section: String, screenName: String, params: Map<String, String> = emptyMap()) {
        val snapshot = params.toMap()
        Log.d(TAG, "screen $section/$screenName $snapshot")
        trackers.forEach { it.trackScreen(section, screenName, snapshot) }
    }
}

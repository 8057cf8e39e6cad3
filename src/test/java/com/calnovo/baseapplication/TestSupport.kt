/*
 * Helpers shared by the tests: a tracker that registers itself with Analytics when constructed and
 * records the events and screens it receives, plus shortcuts for the application and for running
 * the main looper's pending tasks.
 */
package com.calnovo.baseapplication

import analytics.Analytics
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tracking.AnalyticsTracker

/** Records what the app hands to analytics from the moment it is created. */
class RecordingTracker : AnalyticsTracker {
    val events = mutableListOf<Pair<String, Map<String, String>>>()
    val screens = mutableListOf<String>()

    init {
        // Registration happens at construction, so tests keep the tracker as a field to catch
        // events from activities they build later.
        Analytics.addTracker(this)
    }

    override fun trackEvent(eventName: String, params: Map<String, String>) {
        events += eventName to params
    }

    override fun trackScreen(section: String, screenName: String, params: Map<String, String>) {
        // Screen params are dropped; a screen is kept as "section/name", for example
        // "shop/screen_issue_stories_list".
        screens += "$section/$screenName"
    }

    fun eventNames() = events.map { it.first }
}

fun app(): CalnovoApplication = RuntimeEnvironment.getApplication() as CalnovoApplication

fun idle() = shadowOf(Looper.getMainLooper()).idle()

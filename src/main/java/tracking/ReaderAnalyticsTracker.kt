package tracking

import analytics.Analytics

/**
 * Added to the reader's configuration: hands what the reader tracks to the app's analytics.
 */
class ReaderAnalyticsTracker : AnalyticsTracker {

    override fun trackEvent(eventName: String, params: Map<String, String>) =
        Analytics.trackEvent(eventName, params)

    override fun trackScreen(section: String, screenName: String, params: Map<String, String>) =
        Analytics.trackScreen(section, screenName, params)
}

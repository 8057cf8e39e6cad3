package tracking

/**
 * Receives the analytics events and screens the app and the reader report.
 */
interface AnalyticsTracker {
    fun trackEvent(eventName: String, params: Map<String, String>)

    fun trackScreen(section: String, screenName: String, params: Map<String, String>)
}

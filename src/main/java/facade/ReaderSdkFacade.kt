package facade

import com.calnovo.sdk.CalnovoConfiguration
import com.calnovo.sdk.CalnovoProPreferences
import tracking.AnalyticsTracker

/**
 * What the app needs from the reader SDK: its configuration, its trackers and its start.
 */
interface ReaderSdkFacade {

    val readerConfiguration: CalnovoConfiguration.Builder

    fun addAnalyticTracker(tracker: AnalyticsTracker)

    fun initializeReader()

    fun setThankYouCallbackAction(action: (CalnovoProPreferences.IssueViewIdentifier) -> Unit)
}

package vd

import analytics.Analytics
import android.util.SparseArray
import androidx.annotation.StringRes
import javax.inject.Inject
import resources.ResourcesRepository

/**
 * Analytics with event names, parameter keys and values given as string resources; the events go
 * to [Analytics].
 */
class CalnovoAnalyticsRepository @Inject constructor(
    private val resourcesRepository: ResourcesRepository
) {

    /**
     * The keys of [eventParams] are string resource ids and become the parameter names.
     */
    fun trackEvent(@StringRes eventNameResId: Int, eventParams: SparseArray<String>) {
        Analytics.trackEvent(resourcesRepository.getString(eventNameResId), eventParams.toParams())
    }

    fun trackSimpleEvent(@StringRes eventNameResId: Int) {
        Analytics.trackEvent(resourcesRepository.getString(eventNameResId))
    }

    fun getAnalyticsValue(@StringRes resId: Int): String = resourcesRepository.getString(resId)

    fun trackNamedEvent(eventName: String) {
        Analytics.trackEvent(eventName)
    }

    fun trackEventWithParams(@StringRes eventNameResId: Int, params: SparseArray<String>) {
        trackEvent(eventNameResId, params)
    }

    suspend fun trackAction(@StringRes actionResId: Int) {
        Analytics.trackEvent(resourcesRepository.getString(actionResId))
    }

    private fun SparseArray<String>.toParams(): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        for (index in 0 until size()) {
            val value: String = valueAt(index) ?: continue
            params[resourcesRepository.getString(keyAt(index))] = value
        }
        return params
    }
}

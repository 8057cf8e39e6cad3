package com.calnovo.baseapplication.profile.presentation.viewmodel

import android.app.Application
import android.content.Context
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import com.audiencemedia.app7161.R

/**
 * The notification settings, kept on the device. Which of them are offered is a setting of the
 * app (R.bool.notification_preference_*).
 */
class NotificationsPreferencesViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        const val PREFERENCES_NAME = "notification_settings"
        const val KEY_ALLOW_DELIVERY_NOTIFICATION = "allow_delivery_notification"
        const val KEY_ALLOW_MARKETING_NOTIFICATION = "allow_marketing_notification"
    }

    private val preferences = application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    val snackbarState = SnackbarHostState()

    val showDeliveryEmailNotification: Boolean =
        application.resources.getBoolean(R.bool.notification_preference_new_issue_enabled)

    val showMarketingEmailNotification: Boolean =
        application.resources.getBoolean(R.bool.notification_preference_marketing_enabled)

    var notificationPreferences: NotificationPreferences? by mutableStateOf<NotificationPreferences?>(null)
        private set

    var isLoading: Boolean by mutableStateOf(false)
        private set

    init {
        refresh()
    }

    fun onDeliveryNotificationChange(value: Boolean) {
        notificationPreferences?.let { save(it.copy(allowDeliveryNotification = value)) }
    }

    fun onMarketingNotificationChange(value: Boolean) {
        notificationPreferences?.let { save(it.copy(allowMarketingNotification = value)) }
    }

    fun refresh() {
        notificationPreferences = NotificationPreferences(
            allowDeliveryNotification = preferences.getBoolean(KEY_ALLOW_DELIVERY_NOTIFICATION, false),
            allowMarketingNotification = preferences.getBoolean(KEY_ALLOW_MARKETING_NOTIFICATION, false)
        )
    }

    private fun save(value: NotificationPreferences) {
        notificationPreferences = value
        preferences.edit()
            .putBoolean(KEY_ALLOW_DELIVERY_NOTIFICATION, value.allowDeliveryNotification)
            .putBoolean(KEY_ALLOW_MARKETING_NOTIFICATION, value.allowMarketingNotification)
            .apply()
    }
}

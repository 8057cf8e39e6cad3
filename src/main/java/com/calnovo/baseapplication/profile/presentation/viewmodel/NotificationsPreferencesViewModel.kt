package com.calnovo.baseapplication.profile.presentation.viewmodel

import android.app.Application
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.CalnovoApplication
import com.calnovo.services.NewsstandServicesClient
import com.calnovo.services.NewsstandServicesClient.NotificationSettingsDto
import javax.inject.Inject
import kotlinx.coroutines.launch
import user.UserManagerRepository

/**
 * The signed-in user's notification settings, kept by the newsstand services. Which of them are
 * offered is a setting of the app (R.bool.notification_preference_*).
 */
class NotificationsPreferencesViewModel(application: Application) : AndroidViewModel(application) {

    @Inject
    lateinit var servicesClient: NewsstandServicesClient

    @Inject
    lateinit var userManagerRepository: UserManagerRepository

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
        (application as CalnovoApplication).inject(this)
        refresh()
    }

    fun onDeliveryNotificationChange(value: Boolean) {
        notificationPreferences?.let { save(it.copy(allowDeliveryNotification = value)) }
    }

    fun onMarketingNotificationChange(value: Boolean) {
        notificationPreferences?.let { save(it.copy(allowMarketingNotification = value)) }
    }

    /**
     * Loads the settings of the user signed in now; none while nobody is signed in.
     */
    fun refresh() {
        isLoading = true
        viewModelScope.launch {
            notificationPreferences = servicesClient.notificationSettings(userManagerRepository.userEmail)
                ?.let { NotificationPreferences(it.delivery, it.marketing) }
            isLoading = false
        }
    }

    /**
     * The switches show the new value only once the services kept it; otherwise the error's
     * message goes to the snackbar.
     */
    private fun save(value: NotificationPreferences) {
        viewModelScope.launch {
            try {
                servicesClient.saveNotificationSettings(
                    userManagerRepository.userEmail,
                    NotificationSettingsDto(value.allowDeliveryNotification, value.allowMarketingNotification)
                )
                notificationPreferences = value
            } catch (e: Exception) {
                snackbarState.showSnackbar(e.message ?: getApplication<Application>().getString(R.string.unexpected_error))
            }
        }
    }
}

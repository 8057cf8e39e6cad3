/*
 * Tracks which preference page is open as one Compose state value; each click handler sets its own
 * page, and onBack returns to the list.
 */
package com.calnovo.baseapplication.profile.presentation.viewmodel

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import com.audiencemedia.app7161.R

/**
 * The preference list and which preference screen is open.
 */
class PreferencesViewModel(application: Application) : AndroidViewModel(application) {

    enum class Destination { PREFERENCES, LIBRARY, DOWNLOAD, READER, NOTIFICATIONS }

    /**
     * True when either of the two notification resources is true; false only when both are off.
     */
    val showNotifications: Boolean =
        application.resources.getBoolean(R.bool.notification_preference_new_issue_enabled) ||
            application.resources.getBoolean(R.bool.notification_preference_marketing_enabled)

    /**
     * Starts on the list; handlers only set it, so going back from any page lands on PREFERENCES,
     * never on an earlier page.
     */
    var destination: Destination by mutableStateOf(Destination.PREFERENCES)
        private set

    fun onLibraryClick() {
        destination = Destination.LIBRARY
    }

    fun onDownloadOptionsClick() {
        destination = Destination.DOWNLOAD
    }

    fun onReaderClick() {
        destination = Destination.READER
    }

    fun onNotificationsClick() {
        destination = Destination.NOTIFICATIONS
    }

    fun onBack() {
        destination = Destination.PREFERENCES
    }
}

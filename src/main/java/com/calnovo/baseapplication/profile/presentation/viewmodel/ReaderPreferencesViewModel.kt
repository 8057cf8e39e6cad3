/*
 * Mirrors three stored reader settings as Compose state. Each field is seeded from
 * ReaderConfigurationRepository when the view model is built, each handler sets its field and then
 * writes it back, and refresh() re-reads all three. Composables reading these fields redraw
 * whenever a handler or refresh changes them.
 */
package com.calnovo.baseapplication.profile.presentation.viewmodel

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import com.calnovo.sdk.AutoDeleteMode
import com.calnovo.sdk.ReaderMode
import settings.ReaderConfigurationRepository

/**
 * The library settings (auto-delete mode) and the reader settings (thumbnail navigation, default
 * reading mode), kept in the reader settings that the reader configuration reads.
 */
class ReaderPreferencesViewModel(application: Application) : AndroidViewModel(application) {

    private val readerConfigurationRepository = ReaderConfigurationRepository(application)

    var autoDeleteMode: AutoDeleteMode by mutableStateOf(readerConfigurationRepository.getAutoDeleteMode())
        private set

    var thumbnailNavigation: Boolean by mutableStateOf(readerConfigurationRepository.shouldEnableThumbnailNavigation())
        private set

    var readingMode: ReaderMode by mutableStateOf(readerConfigurationRepository.getDefaultReadingModeForReaderSDK())
        private set

    /**
     * Switching a mode on selects it; switching it off goes back to never deleting.
     */
    fun onAutoDeleteModeChange(mode: AutoDeleteMode, on: Boolean) {
        // Example: (AFTER_READ, true) stores AFTER_READ; (AFTER_READ, false) stores NEVER,
        // whatever mode was passed.
        autoDeleteMode = if (on) mode else AutoDeleteMode.NEVER
        readerConfigurationRepository.setAutoDeleteMode(autoDeleteMode)
    }

    fun onThumbnailNavigationChange(value: Boolean) {
        thumbnailNavigation = value
        readerConfigurationRepository.setThumbnailNavigation(value)
    }

    fun onTextModeChange(value: Boolean) {
        // Only TEXT or PDF is stored here: true gives TEXT, false gives PDF.
        readingMode = if (value) ReaderMode.TEXT else ReaderMode.PDF
        readerConfigurationRepository.setDefaultReadingMode(readingMode)
    }

    /**
     * Overwrites all three fields with the repository's current values. Every handler writes
     * through at once, so this only differs from the shown state when the stored values changed
     * elsewhere.
     */
    fun refresh() {
        autoDeleteMode = readerConfigurationRepository.getAutoDeleteMode()
        thumbnailNavigation = readerConfigurationRepository.shouldEnableThumbnailNavigation()
        readingMode = readerConfigurationRepository.getDefaultReadingModeForReaderSDK()
    }
}

/*
 * Holds whether downloads may use cellular data as Compose state, seeded from
 * ReaderConfigurationRepository and written back to it.
 */
package com.calnovo.baseapplication.profile.presentation.viewmodel

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import settings.ReaderConfigurationRepository

/**
 * The download settings, kept in the reader settings that the reader configuration reads.
 */
class DownloadPreferencesViewModel(application: Application) : AndroidViewModel(application) {

    private val readerConfigurationRepository = ReaderConfigurationRepository(application)

    /**
     * Read once, when the view model is built.
     */
    var downloadUsingCellular: Boolean by mutableStateOf(readerConfigurationRepository.canDownloadUsingCellular())
        private set

    /**
     * Updates the shown value, then stores it; refresh() later replaces the shown value with
     * whatever the repository returns.
     */
    fun onDownloadUsingCellularChange(value: Boolean) {
        downloadUsingCellular = value
        readerConfigurationRepository.setDownloadUsingCellular(value)
    }

    fun refresh() {
        downloadUsingCellular = readerConfigurationRepository.canDownloadUsingCellular()
    }
}

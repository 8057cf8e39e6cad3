package com.calnovo.baseapplication.profile.presentation.viewmodel

import android.app.Application
import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel

/**
 * The download settings, kept in the reader settings that the reader configuration reads.
 */
class DownloadPreferencesViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        const val PREFERENCES_NAME = "reader_settings"
        const val KEY_DOWNLOAD_USING_CELLULAR = "download_using_cellular"
        const val DEFAULT_DOWNLOAD_USING_CELLULAR = false
    }

    private val preferences = application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    var downloadUsingCellular: Boolean by mutableStateOf(readDownloadUsingCellular())
        private set

    fun onDownloadUsingCellularChange(value: Boolean) {
        downloadUsingCellular = value
        preferences.edit().putBoolean(KEY_DOWNLOAD_USING_CELLULAR, value).apply()
    }

    fun refresh() {
        downloadUsingCellular = readDownloadUsingCellular()
    }

    private fun readDownloadUsingCellular(): Boolean =
        preferences.getBoolean(KEY_DOWNLOAD_USING_CELLULAR, DEFAULT_DOWNLOAD_USING_CELLULAR)
}

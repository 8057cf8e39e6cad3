/*
 * Stores one boolean, whether the library should be synchronised, in the private "library"
 * SharedPreferences file; until false is saved, shouldSyncLibrary returns true.
 */
package com.calnovo.baseapplication.library.domain

import android.app.Application
import android.content.Context
import javax.inject.Inject

/**
 * Keeps whether the library must be synchronised with the backend.
 */
class Auth0AuthenticationView @Inject constructor(private val application: Application) {

    private val preferences
        get() = application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun saveSyncLibrary(value: Boolean) {
        // apply() writes to disk in the background, while the next read already sees the new
        // value.
        preferences.edit().putBoolean(KEY_SYNC_LIBRARY, value).apply()
    }

    fun shouldSyncLibrary(): Boolean = preferences.getBoolean(KEY_SYNC_LIBRARY, true)

    companion object {
        private const val PREFERENCES_NAME = "library"
        private const val KEY_SYNC_LIBRARY = "sync_library"
    }
}

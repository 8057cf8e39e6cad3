/*
 * Reads and writes reader settings in one private SharedPreferences file, falling back to resource
 * defaults when a key has never been written. Enum settings are stored by name and parsed back
 * with valueOf. A stored string or resource default that is not an enum constant name therefore
 * throws IllegalArgumentException.
 */
package settings

import android.app.Application
import android.content.Context
import com.audiencemedia.app7161.R
import com.calnovo.sdk.AutoDeleteMode
import com.calnovo.sdk.ReaderMode
import javax.inject.Inject

/**
 * The reader settings: the user's choices (SharedPreferences "reader_settings", written by the
 * preference screens) over the app's defaults (values/configuration.xml).
 */
class ReaderConfigurationRepository @Inject constructor(private val application: Application) {

    /**
     * This is a getter, so the preferences are looked up from the application on every access.
     */
    private val preferences
        get() = application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Defaults to false, with no resource fallback, unlike the other settings.
     */
    fun canDownloadUsingCellular(): Boolean =
        preferences.getBoolean(KEY_DOWNLOAD_USING_CELLULAR, false)

    fun setDownloadUsingCellular(value: Boolean) {
        // apply writes to disk asynchronously, but the next read sees the new in-memory value at
        // once.
        preferences.edit().putBoolean(KEY_DOWNLOAD_USING_CELLULAR, value).apply()
    }

    fun shouldEnableThumbnailNavigation(): Boolean = preferences.getBoolean(
        KEY_THUMBNAIL_NAVIGATION,
        application.resources.getBoolean(R.bool.config_thumbnail_navigation_enabled)
    )

    fun setThumbnailNavigation(value: Boolean) {
        preferences.edit().putBoolean(KEY_THUMBNAIL_NAVIGATION, value).apply()
    }

    fun getDefaultReadingModeForReaderSDK(): ReaderMode = ReaderMode.valueOf(
        preferences.getString(KEY_READING_MODE, null) ?: application.getString(R.string.config_default_reader_mode)
    )

    fun setDefaultReadingMode(mode: ReaderMode) {
        // Storing mode.name keeps the value readable by the valueOf in
        // getDefaultReadingModeForReaderSDK.
        preferences.edit().putString(KEY_READING_MODE, mode.name).apply()
    }

    fun getAutoDeleteMode(): AutoDeleteMode = AutoDeleteMode.valueOf(
        preferences.getString(KEY_AUTO_DELETE_MODE, null) ?: application.getString(R.string.config_auto_delete_mode)
    )

    fun setAutoDeleteMode(mode: AutoDeleteMode) {
        preferences.edit().putString(KEY_AUTO_DELETE_MODE, mode.name).apply()
    }

    companion object {
        const val PREFERENCES_NAME = "reader_settings"
        const val KEY_DOWNLOAD_USING_CELLULAR = "download_using_cellular"
        private const val KEY_THUMBNAIL_NAVIGATION = "thumbnail_navigation"
        private const val KEY_READING_MODE = "default_reading_mode"
        private const val KEY_AUTO_DELETE_MODE = "auto_delete_mode"
    }
}

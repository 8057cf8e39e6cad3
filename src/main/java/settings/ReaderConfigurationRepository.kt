package settings

import android.app.Application
import android.content.Context
import com.audiencemedia.app7161.R
import com.calnovo.sdk.AutoDeleteMode
import com.calnovo.sdk.ReaderMode
import javax.inject.Inject

/**
 * The reader settings: the user's choices (SharedPreferences "reader_settings", written by the
 * preference screens) and the app's defaults (values/configuration.xml).
 */
class ReaderConfigurationRepository @Inject constructor(private val application: Application) {

    private val preferences
        get() = application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun canDownloadUsingCellular(): Boolean =
        preferences.getBoolean(KEY_DOWNLOAD_USING_CELLULAR, false)

    fun shouldEnableThumbnailNavigation(): Boolean =
        application.resources.getBoolean(R.bool.config_thumbnail_navigation_enabled)

    fun getDefaultReadingModeForReaderSDK(): ReaderMode =
        ReaderMode.valueOf(application.getString(R.string.config_default_reader_mode))

    fun getAutoDeleteMode(): AutoDeleteMode =
        AutoDeleteMode.valueOf(application.getString(R.string.config_auto_delete_mode))

    companion object {
        const val PREFERENCES_NAME = "reader_settings"
        const val KEY_DOWNLOAD_USING_CELLULAR = "download_using_cellular"
    }
}

/*
 * Hosts the preference screens in Compose: a top bar titled after the current destination and the
 * screen for that destination, both chosen from PreferencesViewModel.destination. Navigation is
 * state held in that view model, so back is intercepted while a sub-screen shows and handed to
 * onBack. View models come from this activity's store through a factory that supplies the
 * application. refresh reloads the reader, download and notification view models.
 */
package com.calnovo.baseapplication.profile.presentation.view

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.profile.presentation.viewmodel.DownloadPreferencesViewModel
import com.calnovo.baseapplication.profile.presentation.viewmodel.NotificationsPreferencesViewModel
import com.calnovo.baseapplication.profile.presentation.viewmodel.PreferencesViewModel
import com.calnovo.baseapplication.profile.presentation.viewmodel.PreferencesViewModel.Destination
import com.calnovo.baseapplication.profile.presentation.viewmodel.ReaderPreferencesViewModel
import window.WindowSize

/**
 * The account's preferences: the preference list, from which the library, download, reader and
 * notification screens open; back returns to the list. The screens share this activity's view models.
 */
class ProfileActivity : ComponentActivity() {

    /**
     * Lazy, so the provider is made only once the activity is attached; its store keeps the same
     * instances across configuration changes.
     */
    private val viewModelProvider by lazy { ViewModelProvider(this) }

    /**
     * The view models (the screens' viewModel() calls included) get this activity's application.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelProvider.AndroidViewModelFactory(application)

    /**
     * Fetched through the provider on each access, which gives back the same instance for the
     * activity's lifetime.
     */
    private val preferencesViewModel: PreferencesViewModel
        get() = viewModelProvider[PreferencesViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The theme colours come from the app's colour resources, so the Material components
            // in every screen follow them.
            MaterialTheme(
                colors = lightColors(
                    primary = colorResource(R.color.primaryColor),
                    primaryVariant = colorResource(R.color.primaryDarkColor),
                    secondary = colorResource(R.color.accentColor)
                )
            ) {
                ProfileContent(preferencesViewModel)
            }
        }
    }

    /**
     * Reads the stored preferences again, e.g. after the user signed in.
     */
    fun refresh() {
        // Asking for a view model creates it if no screen has yet, so all three are refreshed
        // whichever screens were opened.
        viewModelProvider[ReaderPreferencesViewModel::class.java].refresh()
        viewModelProvider[DownloadPreferencesViewModel::class.java].refresh()
        viewModelProvider[NotificationsPreferencesViewModel::class.java].refresh()
    }
}

@Composable
private fun ProfileContent(preferencesViewModel: PreferencesViewModel) {
    val destination = preferencesViewModel.destination
    // Disabled on the main list, so back there closes the activity as usual; on a sub-screen it
    // returns to the list through onBack.
    BackHandler(enabled = destination != Destination.PREFERENCES) {
        preferencesViewModel.onBack()
    }
    Column {
        // The title's when is an expression, so a new Destination will not compile here until it
        // is given a title.
        TopAppBar(
            title = {
                Text(
                    stringResource(
                        when (destination) {
                            Destination.PREFERENCES -> R.string.more_preferences
                            Destination.LIBRARY -> R.string.profile_preferences_library
                            Destination.DOWNLOAD -> R.string.profile_preferences_download
                            Destination.READER -> R.string.profile_preferences_reader
                            Destination.NOTIFICATIONS -> R.string.profile_preferences_notifications
                        }
                    )
                )
            }
        )
        when (destination) {
            Destination.PREFERENCES -> PreferencesScreen()
            Destination.LIBRARY -> LibraryPreferencesScreen()
            Destination.DOWNLOAD -> DownloadPreferencesScreen()
            Destination.READER -> ReaderPreferencesScreen()
            // Only the notifications screen receives a window size, derived from the current
            // configuration.
            Destination.NOTIFICATIONS -> NotificationsPreferencesScreen(WindowSize.of(LocalConfiguration.current))
        }
    }
}

/*
 * Lists the preference categories as clickable rows and forwards every click to a
 * PreferencesViewModel handler, so the screen itself holds no navigation or state.
 */
package com.calnovo.baseapplication.profile.presentation.view

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.profile.presentation.components.SettingsItemRow
import com.calnovo.baseapplication.profile.presentation.viewmodel.PreferencesViewModel

/*
In this screen, the settings of the application are listed:
- the Library configuration
- the Download of content
- the Reading options
- and the Notification Preferences (if shown)
*/
@Composable
internal fun PreferencesScreen() {
    val viewModel: PreferencesViewModel = viewModel()
    Column {
        SettingsItemRow(
            text = stringResource(R.string.profile_preferences_library),
            onClick = viewModel::onLibraryClick
        )
        // Uses the same string resource as the header of the download preferences screen, so the
        // entry and that screen's title always match.
        SettingsItemRow(
            text = stringResource(R.string.profile_preferences_download),
            onClick = viewModel::onDownloadOptionsClick
        )
        SettingsItemRow(
            text = stringResource(R.string.profile_preferences_reader),
            onClick = viewModel::onReaderClick
        )
        // The library, download and reader rows are always present; the notifications row is added
        // as a fourth entry only while showNotifications is true.
        if (viewModel.showNotifications) {
            SettingsItemRow(
                text = stringResource(R.string.profile_preferences_notifications),
                onClick = viewModel::onNotificationsClick
            )
        }
    }
}

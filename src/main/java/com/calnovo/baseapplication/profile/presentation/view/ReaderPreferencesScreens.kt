/*
 * Draws two settings pages as Compose columns, each a header followed by two switch rows bound to
 * ReaderPreferencesViewModel. Each row's checked value is read from the view model's Compose
 * state, so a change the view model makes redraws the row. Each toggle goes to a view model
 * handler, which updates that state and writes the value to the repository.
 */
package com.calnovo.baseapplication.profile.presentation.view

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.profile.presentation.components.PreferenceHeader
import com.calnovo.baseapplication.profile.presentation.components.SwitchPreferenceItemRow
import com.calnovo.baseapplication.profile.presentation.viewmodel.ReaderPreferencesViewModel
import com.calnovo.sdk.AutoDeleteMode
import com.calnovo.sdk.ReaderMode

/*
* The library settings: when downloaded issues are deleted (one switch per mode; off means never).
* */
@Composable
internal fun LibraryPreferencesScreen() {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so both screens
    // shown under one owner share one view model and its state.
    val viewModel: ReaderPreferencesViewModel = viewModel()
    Column {
        PreferenceHeader(stringResource(R.string.profile_preferences_library))
        SwitchPreferenceItemRow(
            title = stringResource(R.string.profile_preferences_library_delete_read_title),
            description = stringResource(R.string.profile_preferences_library_delete_read_description),
            checked = viewModel.autoDeleteMode == AutoDeleteMode.AFTER_READ,
            onValueChange = { viewModel.onAutoDeleteModeChange(AutoDeleteMode.AFTER_READ, it) }
        )
        SwitchPreferenceItemRow(
            title = stringResource(R.string.profile_preferences_library_delete_old_title),
            description = stringResource(R.string.profile_preferences_library_delete_old_description),
            checked = viewModel.autoDeleteMode == AutoDeleteMode.AFTER_30_DAYS,
            onValueChange = { viewModel.onAutoDeleteModeChange(AutoDeleteMode.AFTER_30_DAYS, it) }
        )
    }
}

/*
* The reader settings: page thumbnails navigation and opening issues in text mode.
* */
@Composable
internal fun ReaderPreferencesScreen() {
    val viewModel: ReaderPreferencesViewModel = viewModel()
    Column {
        PreferenceHeader(stringResource(R.string.profile_preferences_reader))
        SwitchPreferenceItemRow(
            title = stringResource(R.string.profile_preferences_reader_thumbnails_title),
            description = stringResource(R.string.profile_preferences_reader_thumbnails_description),
            checked = viewModel.thumbnailNavigation,
            onValueChange = viewModel::onThumbnailNavigationChange
        )
        SwitchPreferenceItemRow(
            title = stringResource(R.string.profile_preferences_reader_text_mode_title),
            description = stringResource(R.string.profile_preferences_reader_text_mode_description),
            checked = viewModel.readingMode == ReaderMode.TEXT,
            onValueChange = viewModel::onTextModeChange
        )
    }
}

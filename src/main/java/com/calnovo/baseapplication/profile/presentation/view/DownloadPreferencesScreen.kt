package com.calnovo.baseapplication.profile.presentation.view

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.profile.presentation.components.PreferenceHeader
import com.calnovo.baseapplication.profile.presentation.components.SwitchPreferenceItemRow
import com.calnovo.baseapplication.profile.presentation.viewmodel.DownloadPreferencesViewModel

/*
* In this screen, there are settings for saving downloaded content.
* 1. Se le da la opción de elegir si permitir la descarga a través de los datos celulares.
* */
@Composable
internal fun DownloadPreferencesScreen() {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so the switch
    // state survives recomposition.
    val viewModel: DownloadPreferencesViewModel = viewModel()
    Column {
        PreferenceHeader(stringResource(R.string.profile_preferences_download))
        // The switch shows whatever downloadUsingCellular holds, and a tap is handed to
        // onDownloadUsingCellularChange instead of being flipped here.
        SwitchPreferenceItemRow(
            title = stringResource(R.string.profile_preferences_download_mobile_data_title),
            description = stringResource(R.string.profile_preferences_download_mobile_data_description),
            checked = viewModel.downloadUsingCellular,
            onValueChange = viewModel::onDownloadUsingCellularChange
        )
    }
}

/*
 * Renders the notification preference switches from a view model inside a Scaffold, so the view
 * model can post snackbar messages through its own host state. Until the view model exposes
 * preferences, nothing is drawn except an optional loading dialog. Once it does, each switch reads
 * its checked value from that preferences object and sends toggles back to the matching view model
 * handler.
 */
package com.calnovo.baseapplication.profile.presentation.view

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.base.presentation.components.SnackbarHostWithWindowSize
import com.calnovo.baseapplication.profile.presentation.components.LoadingDialog
import com.calnovo.baseapplication.profile.presentation.components.PreferenceHeader
import com.calnovo.baseapplication.profile.presentation.components.SwitchPreferenceItemRow
import com.calnovo.baseapplication.profile.presentation.viewmodel.NotificationsPreferencesViewModel
import window.WindowSize

/*
* In this screen, notification settings are configured.
* Two options may be presented:
* - Option: New Issue (shown if enabled)
* - Option: Marketing (shown if enabled).
* */
@Composable
internal fun NotificationsPreferencesScreen(
    windowSize: WindowSize
) {
    val viewModel: NotificationsPreferencesViewModel = viewModel()
    // The view model's snackbarState becomes the Scaffold's host state, so messages the view model
    // shows are displayed by SnackbarHostWithWindowSize, which also receives the window size.
    Scaffold(
        scaffoldState = rememberScaffoldState(
            snackbarHostState = viewModel.snackbarState
        ),
        snackbarHost = { SnackbarHostWithWindowSize(it, windowSize) }
    ) { _ ->
        viewModel.notificationPreferences?.let {
            // The header sits inside the null check, so while notificationPreferences is null the
            // header is hidden as well.
            Column {
                PreferenceHeader(stringResource(R.string.profile_preferences_notifications))
                // Each option is gated by its own flag; when both flags are false, only the header
                // is shown.
                if (viewModel.showDeliveryEmailNotification) {
                    SwitchPreferenceItemRow(
                        title = stringResource(R.string.profile_preferences_notifications_new_issue_title),
                        description = stringResource(R.string.profile_preferences_notifications_new_issue_description),
                        checked = it.allowDeliveryNotification,
                        onValueChange = viewModel::onDeliveryNotificationChange
                    )
                }
                if (viewModel.showMarketingEmailNotification) {
                    SwitchPreferenceItemRow(
                        title = stringResource(R.string.profile_preferences_notifications_marketing_title),
                        description = stringResource(R.string.profile_preferences_notifications_marketing_description),
                        checked = it.allowMarketingNotification,
                        onValueChange = viewModel::onMarketingNotificationChange
                    )
                }
            }
        }

        // The dialog is drawn after the content and whether or not notificationPreferences is
        // null, so it can cover an empty screen during the first load.
        if (viewModel.isLoading) {
            LoadingDialog()
        }
    }
}

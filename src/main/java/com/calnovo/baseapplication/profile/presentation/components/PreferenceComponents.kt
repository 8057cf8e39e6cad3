/*
 * Small Material composables for the preference screens: a section header, a row with a switch, a
 * clickable text row and a blocking progress dialog. The rows fill the width and share a 16dp
 * horizontal inset. Colours and type come from the surrounding MaterialTheme.
 */
package com.calnovo.baseapplication.profile.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
internal fun PreferenceHeader(text: String) {
    // The larger top padding separates a new section from the rows above it.
    Text(
        text = text,
        style = MaterialTheme.typography.subtitle2,
        color = MaterialTheme.colors.primary,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 8.dp)
    )
}

/**
 * The whole row toggles; the switch only shows [checked].
 */
@Composable
internal fun SwitchPreferenceItemRow(
    title: String,
    description: String,
    checked: Boolean,
    onValueChange: (Boolean) -> Unit
) {
    // toggleable sits before padding, so the whole padded row is the touch target and presents
    // itself as a switch to accessibility services; a tap passes !checked to onValueChange.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(value = checked, role = Role.Switch, onValueChange = onValueChange)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        // The text takes the remaining width, which pushes the switch to the end.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, style = MaterialTheme.typography.body1)
            Text(text = description, style = MaterialTheme.typography.body2)
        }
        // A null onCheckedChange makes the switch display-only, so each tap is handled once, by
        // the row.
        Switch(checked = checked, onCheckedChange = null)
    }
}

@Composable
internal fun SettingsItemRow(text: String, onClick: () -> Unit) {
    Text(
        text = text,
        style = MaterialTheme.typography.body1,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(16.dp)
    )
}

/**
 * A progress indicator that blocks the screen until it leaves the composition.
 */
@Composable
internal fun LoadingDialog() {
    // Both dismiss properties are off and onDismissRequest does nothing, so neither back nor an
    // outside tap can remove the dialog; only the caller can, by no longer composing it.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .background(MaterialTheme.colors.surface, MaterialTheme.shapes.medium)
                .padding(24.dp)
        ) {
            CircularProgressIndicator()
        }
    }
}

/*
 * Sizes the snackbar host by window class. It spans the full width when compact and is capped at
 * 600 dp when medium or expanded.
 */
package com.calnovo.baseapplication.base.presentation.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import window.WindowSize

/**
 * Snackbars span a compact window and keep a readable width in wider ones.
 */
@Composable
fun SnackbarHostWithWindowSize(snackbarHostState: SnackbarHostState, windowSize: WindowSize) {
    // As an expression, this when must cover every WindowSize value, so a new size has to be
    // handled here before the code compiles.
    val modifier = when (windowSize) {
        WindowSize.COMPACT -> Modifier.fillMaxWidth()
        WindowSize.MEDIUM, WindowSize.EXPANDED -> Modifier.widthIn(max = 600.dp)
    }
    SnackbarHost(hostState = snackbarHostState, modifier = modifier)
}

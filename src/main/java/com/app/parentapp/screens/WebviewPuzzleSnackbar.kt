/*
 * Draws a snackbar host's current message with the custom snackbar in the theme's primary colour,
 * and wires its dismiss to the host state.
 */
package com.app.parentapp.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sollario.livesdk.screens.livescreen.SnackbarDismissAction
import com.sollario.livesdk.ui.shared.CustomSnackBar

internal class WebviewPuzzleSnackbar(
    private val snackbarHostState: SnackbarHostState,
) {
    @Composable
    operator fun invoke(data: SnackbarData) {
        CustomSnackBar(
            message = data.visuals.message,
            backgroundColor = MaterialTheme.colorScheme.primary,
            onDismiss = remember { SnackbarDismissAction(snackbarHostState) },
        )
    }
}

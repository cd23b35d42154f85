/*
 * Builds the slot lambda a snackbar host uses to draw each message with the shared custom
 * snackbar, coloured with the theme's primary colour.
 */
package com.sollario.livesdk.screens.puzzles

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sollario.livesdk.ui.shared.CustomSnackBar

@Composable
internal fun SnackbarContent(snackbarHostState: SnackbarHostState): @Composable (SnackbarData) -> Unit {
    return { data: SnackbarData ->
        CustomSnackBar(
            message = data.visuals.message,
            backgroundColor = MaterialTheme.colorScheme.primary,
            onDismiss = remember {
                {
                    // Dismisses whichever snackbar the host is currently showing, and does nothing
                    // if none is visible.
                    snackbarHostState.currentSnackbarData?.dismiss()
                }
            }
        )
    }
}

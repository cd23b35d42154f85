/*
 * Draws a snackbar's message as a CustomSnackBar whose background is the theme's primary color.
 * Dismissing it goes through the host state given at construction, not the SnackbarData passed to
 * invoke.
 */
package com.sollario.livesdk.screens.searchscreen

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sollario.livesdk.ui.shared.CustomSnackBar

class FullScreenModalBoxSnackbar(private val snackbarHostState: SnackbarHostState) {
    @Composable
    operator fun invoke(snackbarData: SnackbarData) {
        val message = snackbarData.visuals.message
        val primaryColor = MaterialTheme.colorScheme.primary
        // Dismisses the snackbar currently shown by the host state
        val onDismiss: () -> Unit = remember { { snackbarHostState.currentSnackbarData?.dismiss() } }
        CustomSnackBar(
            message = message,
            backgroundColor = primaryColor,
            onDismiss = onDismiss
        )
    }
}

/*
 * Renders each snackbar for a Compose snackbar host. CustomSnackBar shows the message over the
 * theme's primary color, with a dismiss action built from snackbarHostState.
 */
package com.sollario.livesdk.screens.livescreen

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sollario.livesdk.ui.shared.CustomSnackBar

internal class SnackbarHostLambda(private val snackbarHostState: SnackbarHostState) :
    @Composable() ((SnackbarData) -> Unit) {
    @Composable
    override fun invoke(snackbarData: SnackbarData) {
        // Because of remember, recomposition at the same position reuses one SnackbarDismissAction
        // instead of building a new onDismiss each time.
        CustomSnackBar(
            message = snackbarData.visuals.message,
            backgroundColor = MaterialTheme.colorScheme.primary,
            onDismiss = remember { SnackbarDismissAction(snackbarHostState) },
        )
    }
}

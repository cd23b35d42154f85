package com.app.parentapp.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sollario.livesdk.ui.shared.CustomSnackBar

private class WebviewPuzzleSnackbar(
    private val snackbarHostState: SnackbarHostState,
) {
    @Composable
    operator fun invoke(data: SnackbarData) {
        // The dismiss listener is remembered, so recomposition reuses one instance tied to this
        // host state.
        CustomSnackBar(
            text = data.visuals.message,
            color = MaterialTheme.colorScheme.primary,
            listener = remember { SnackbarDismissAction(snackbarHostState) },
        )
    }
}

/*
 * Triggers the action of the snackbar now showing, and does nothing when none is shown.
 */
package com.sollario.livesdk.screens.livescreen

import androidx.compose.material3.SnackbarHostState

internal class LiveScreenSnackbarAction(private val snackbarHostState: SnackbarHostState) : () -> Unit {
    override fun invoke() {
        snackbarHostState.currentSnackbarData?.performAction()
    }
}

package com.sollario.livesdk.screens.livescreen

import androidx.compose.material3.SnackbarHostState
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class LiveScreenSnackbarAction(private val snackbarHostState: SnackbarHostState) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Does nothing when no snackbar is showing; otherwise reports its action as performed.
        snackbarHostState.currentSnackbarData?.performAction()
    }
}

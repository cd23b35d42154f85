/*
 * Shows the data capture screen and forwards its skip callback; context goes unused.
 */
package com.sollario.livesdk.navigation

import android.content.Context
import androidx.compose.runtime.Composable
import com.sollario.livesdk.screens.datacapture.DataCaptureScreen

@Suppress("UNUSED_PARAMETER")
@Composable
fun DataCaptureViewer(context: Context, onSkipped: () -> Unit = {}) {
    DataCaptureScreen(onSkipped)
}

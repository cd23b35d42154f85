/*
 * Turns screen events from a flow into navigation calls. Snackbar events are skipped, and a
 * navigate event moves to its route.
 */
package com.app.parentapp.screens

import androidx.navigation.NavController
import com.sollario.livesdk.presentation.ScreenEvents
import kotlinx.coroutines.flow.FlowCollector

internal class NavigationEventCollector(
    private val navController: NavController,
) : FlowCollector<ScreenEvents> {
    override suspend fun emit(value: ScreenEvents) {
        // Only the Navigate case acts, so any other event type passes through unhandled.
        if (value !is ScreenEvents.ShowSnackbar) {
            when (value) {
                is ScreenEvents.Navigate -> {
                    navController.navigate(value.route)
                    navController.clearBackStack(value.route)
                }
            }
        }
    }
}

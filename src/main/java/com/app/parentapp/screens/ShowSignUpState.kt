/*
 * Suspends until the view model decides whether sign-up should show, then publishes that answer
 * into Compose state for its readers.
 */
package com.app.parentapp.screens

import androidx.compose.runtime.MutableState
import com.app.parentapp.viewmodels.SettingsScreenViewModel

internal suspend fun showSignUpState(
    settingsScreenViewModel: SettingsScreenViewModel,
    signUpState: MutableState<Boolean?>,
) {
    signUpState.value = settingsScreenViewModel.showSignUp()
}

/*
 * Callback that asks the settings view model to show the data capture screen.
 */
package com.app.parentapp.screens

import com.app.parentapp.viewmodels.SettingsScreenViewModel

internal class ShowDataCaptureAction(
    private val viewModel: SettingsScreenViewModel,
): () -> Unit {
    override fun invoke() {
        viewModel.showDataCaptureScreen()
    }
}

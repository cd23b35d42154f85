/*
 * Sends an analytics event when the collected page index differs from the stored selected index.
 * The event is chosen from the type of the tab at the stored index.
 */
package com.app.parentapp.screens

import androidx.compose.runtime.MutableIntState
import com.app.parentapp.viewmodels.SettingTab
import com.app.parentapp.viewmodels.SettingsScreenViewModel
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedPageTracker(
    private val viewModel: SettingsScreenViewModel,
    private val selectedPageState: MutableIntState,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (selectedPageState.intValue != value) {
            // Null tabs or an out-of-range stored index skip tracking. Example: a type "UserLogin"
            // lowercases to "userlogin", which contains "login", so the my-account event fires.
            viewModel.tabs.value?.getOrNull(selectedPageState.intValue)?.let { tab: SettingTab ->
                if (!tab.type.lowercase(Locale.getDefault()).contains("login")) viewModel.trackSettingsTabEvent() else viewModel.trackMyAccountScreenEvent()
            }
        }
    }
}

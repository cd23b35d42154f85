/*
 * Builds the bottom bar's navigation items from the SDK container's app config and exposes them as
 * Compose state. A shared flow of screen events sits alongside them. The paywall state and
 * purchase flow are inherited from PaymentsViewModel.
 */
package com.app.parentapp.viewmodels

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.app.parentapp.navigation.NavigationItem
import com.sollario.livesdk.SollaRioSdk
import com.sollario.livesdk.navigation.Screens
import com.sollario.livesdk.presentation.ScreenEvents
import java.net.URLEncoder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** The main shell: the bottom bar's tabs from the app config, and the paywall of PaymentsViewModel. */
class SimpleBaseScreenViewModel : PaymentsViewModel() {
    /**
     * With the default settings nothing is replayed or buffered, so an event emitted while no one
     * collects is dropped.
     */
    private val _sharedFlow = MutableSharedFlow<ScreenEvents>()
    val sharedFlow: SharedFlow<ScreenEvents> = _sharedFlow.asSharedFlow()

    private val _bottomBarItems = mutableStateOf<List<NavigationItem>>(emptyList())
    val bottomBarItems: State<List<NavigationItem>> = _bottomBarItems

    /** The config's tabs of a known type, each under its configured name and icons. */
    fun loadBottomBarItems() {
        val tabs = SollaRioSdk.sollaRioSdkContainer.appConfig?.tabs.orEmpty().filterNotNull()
        // Tabs that yield no route are dropped, so the bar can hold fewer items than the config
        // lists.
        _bottomBarItems.value = tabs.mapNotNull { tab ->
            val route = if (tab.type == "subtabs") {
                "${Screens.CustomTabScreen.route}/${tab.tabname}/${URLEncoder.encode(tab.url, "UTF-8")}/${tab.guid}/0"
            } else {
                // Matching uses the lowercased config type, so "Home" and "home" pick the same
                // item; an unknown type gives null.
                NavigationItem.all.firstOrNull { it.type == tab.type?.lowercase() }?.route
            }
            // A missing type or name becomes an empty string; icons pass through as given.
            route?.let { NavigationItem(it, tab.type ?: "", tab.tabname ?: "", tab.tabIcon, tab.darkTabIcon) }
        }
    }
}

/*
 * Draws one bottom-bar entry for each item in the shell view model's bottomBarItems and marks the
 * entry whose route covers the current destination. It uses the same NavHostController as
 * AppNavHost, and a tap saves the back stack of the tab being left and restores the target's.
 */
package com.app.parentapp.navigation

import android.webkit.URLUtil
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.size
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.app.parentapp.viewmodels.SimpleBaseScreenViewModel
import com.bumptech.glide.integration.compose.GlideImage

/** The config's tabs; a tab keeps its screen's state when the reader comes back to it. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun BottomNavBar(navController: NavHostController, showingTopicSelector: Boolean, viewModel: SimpleBaseScreenViewModel) {
    // Observed as state, so the bar recomposes and moves its selection whenever the destination
    // changes.
    val backStackEntry by navController.currentBackStackEntryAsState()
    val current = backStackEntry?.destination
    NavigationBar {
        // An item counts as selected when some destination in the hierarchy equals its route or
        // starts with its first segment plus a slash. An item route s/false/false/none/none/false
        // therefore matches the pattern s/{paywall}/….
        viewModel.bottomBarItems.value.forEach { item ->
            val selected = current?.hierarchy.orEmpty().any { it.route == item.route || it.route?.startsWith(item.route.substringBefore('/') + "/") == true }
            // The dark icon is used only under a dark theme and only when it is a valid URL.
            // Because ParentAppTheme overrides the configuration, isSystemInDarkTheme here follows
            // the reader's theme mode.
            NavigationBarItem(
                selected = selected,
                onClick = {
                    navController.navigate(item.route) {
                        // Popping to the graph's start keeps the stack one tab deep. saveState
                        // with restoreState gives each tab back its own stack, and launchSingleTop
                        // stops a repeated tap from adding a copy.
                        popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                        launchSingleTop = true
                        restoreState = true
                    }
                },
                icon = {
                    val icon = if (isSystemInDarkTheme() && URLUtil.isValidUrl(item.darkTabIcon)) item.darkTabIcon else item.tabIcon
                    GlideImage(model = icon, contentDescription = null, modifier = Modifier.size(24.dp), contentScale = ContentScale.Fit)
                },
                label = { Text(item.title, fontSize = 10.sp, maxLines = 1) }
            )
        }
    }
}

/*
 * Hosts every screen the app can navigate to: the SDK's own graph first, then the app's tab and
 * utility destinations, all of them fading in and out. The caller supplies the start destination,
 * the insets and the audio-player state, and the padding computed from them applies to the whole
 * host. Screens move on by building route strings and calling navigate on the shared controller.
 * The settings destination parses five path arguments whose order matches the route that
 * NavigationItem.Settings builds.
 */
package com.app.parentapp.navigation

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.app.parentapp.screens.EditionsView
import com.app.parentapp.screens.OnBoardingScreen
import com.app.parentapp.screens.PlayScreen
import com.app.parentapp.screens.SettingsTabScreen
import com.app.parentapp.screens.WebviewPuzzleScreen
import com.sollario.livesdk.appconfig.AppConfig
import com.sollario.livesdk.navigation.Screens
import com.sollario.livesdk.navigation.SollaRioSDKNavGraph
import com.sollario.livesdk.screens.mycontent.MyContentScreen
import com.sollario.livesdk.screens.podcast.PodcastScreen
import com.sollario.livesdk.screens.searchscreen.SearchScreen
import java.net.URLEncoder

@Composable
fun AppNavHost(
    startingScreen: String,
    fragmentManager: FragmentManager,
    appConfig: AppConfig,
    navController: NavHostController,
    padding : PaddingValues,
    audioPlayerShowing: Boolean
) {
    // The bottom inset doubles while the audio player shows, so 56.dp becomes 112.dp. Content then
    // keeps one extra inset of room at the bottom.
    val bottomPadding = if (audioPlayerShowing) {padding.calculateBottomPadding() * 2 } else {padding.calculateBottomPadding() }
    // Only the top and bottom insets apply. Start and end are zeroed so screens span the full
    // width.
    NavHost(
        navController = navController,
        startDestination = startingScreen,
        modifier = Modifier.padding(
            start = 0.dp,
            top = padding.calculateTopPadding(),
            end = 0.dp,
            bottom = bottomPadding
        ),
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() },
        popEnterTransition = { fadeIn() },
        popExitTransition = { fadeOut() }

    ) {
        // Add all the SDK composable nav graph views, which you will find in com.sollario.livesdk.navigation.SollaRioSDKNavGraph
        this.SollaRioSDKNavGraph(navController, appConfig)

        // The editions tab receives the activity's fragment manager for its pager adapter.
        composable(route = Screens.EditionsTab.route) {
            EditionsView(appConfig, fragmentManager,)
        }

        // PlayScreen receives the controller so that VideoList can navigate onward.
        composable(route = Screens.PlayTab.route) {
            PlayScreen(navController)
        }

        composable(route = Screens.MyContentTab.route) {
            MyContentScreen(navController, appConfig)
        }

        // The segment order here must match the navigate calls that build this route.
        composable(route = "${Screens.SettingsTab.route}/{paywall}/{myaccount}/{contentAccessLevel}/{uniqueId}/{subscription}") {
            // String?.toBoolean() is true only for "true", ignoring case, so a missing or null
            // argument reads as false.
            val paywall = it.arguments?.getString("paywall").toBoolean()
            val myAccount = it.arguments?.getString("myaccount").toBoolean()
            // These two stay null when the arguments are absent.
            val contentAccessLevel = it.arguments?.getString("contentAccessLevel")
            val uniqueId = it.arguments?.getString("uniqueId")
            // The subscription flag reaches the settings screen as movePageActive.
            val subscription = it.arguments?.getString("subscription").toBoolean()

            SettingsTabScreen(
                paywall = paywall,
                myAccount = myAccount,
                contentAccessLevel = contentAccessLevel,
                uniqueId = uniqueId,
                navController = navController,
                appConfig = appConfig,
                movePageActive = subscription,
                fragmentManager = fragmentManager
            )
        }

        composable(route = "${Screens.OnBoardScreen.route}") {
            // Onboarding navigates by raw route string, so its buttons can reach both the topic
            // selector and the SDK's start route.
            OnBoardingScreen(appConfig = appConfig, onNavigate = { route -> navController.navigate(route) }, fragmentManager = fragmentManager)
        }

        composable(route = Screens.DataUsageScreen.route) {
        }

        composable(route = Screens.SearchScreen.route) {
            // The article URL is URL-encoded so its slashes cannot split the route's path
            // segments; for example, a/b becomes a%2Fb. The other segments are fixed values, with
            // articleId and currentPageId in the sixth and seventh places.
            SearchScreen(
                navController = navController,
                articleClicked = { sectionId, articleUrl, articleId, currentPageId ->
                    val encodedArticleUrl = URLEncoder.encode(articleUrl, "UTF-8")
                    navController.navigate("article_screen/${encodedArticleUrl}/${" "}/${0}/${0}/${0}/${articleId}/${currentPageId}/${" "}/${"Navigation"}")
                }
            )
        }

        composable(route = Screens.PodcastScreen.route) {
            // Only the route from the callback is used. Its other two values are ignored.
            PodcastScreen { route, _, _ ->
                navController.navigate(route)
            }
        }

        // The puzzle list navigates through the controller to each puzzle's route.
        composable(route = "${Screens.WebviewPuzzle.route}") {
            WebviewPuzzleScreen(appConfig = appConfig, navController = navController)
        }
    }
}

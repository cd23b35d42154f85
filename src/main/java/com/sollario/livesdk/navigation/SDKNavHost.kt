/*
 * Builds the SDK's navigation graph, mapping each route pattern to a Compose screen and turning
 * that screen's callbacks into new navigate calls on the shared NavHostController. Data moves
 * between screens only as slash-separated route segments, read back as strings from the back-stack
 * entry's arguments and then converted or given defaults. Article screens are reached from the
 * live, feed and custom-tab destinations by building the same nine-segment article route. Custom
 * tab routes come from the tab list in AppConfig, so the graph depends on that config's contents
 * when it is built.
 */
package com.sollario.livesdk.navigation

import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.sollario.livesdk.appconfig.AppConfig
import com.sollario.livesdk.screens.customtabscreen.CustomTabScreen
import com.sollario.livesdk.screens.livescreen.FeedPage
import com.sollario.livesdk.screens.livescreen.LiveScreen
import com.sollario.livesdk.screens.podcast.PodcastPlayerScreen
import com.sollario.livesdk.screens.puzzles.SollaRioPuzzleScreen
import unnamed.ArticleViewerScreen
import unnamed.TopicSelector

/**
 * Nests every destination under the route "SDKROUTE", so a host navigating to that route lands on
 * the LiveTab start destination.
 */
fun NavGraphBuilder.SollaRioSDKNavGraph(navController: NavHostController, appConfig: AppConfig) {

    navigation(
        startDestination = Screens.LiveTab.route,
        route = "SDKROUTE",
    ) {
        // Section variant of the live tab, with both names taken from the path.
        composable(Screens.LiveTab.route + "/{sectionName}/{subSectionName}") {
            // Blank ids and section names are replaced with a single space so that no segment of
            // the article route is empty and the path still lines up with the article route's nine
            // placeholders; for example, articleUniqueId "" with moduleId "" and sectionName
            // "News" gives ".../News/News/ /Navigation".
            LiveScreen(
                selectedItem = { articleUniqueId: String, articleGuid: String, feedGuid: String, listIndex: Int, sectionIndex: Int, subSection: Int, sectionName: String, moduleId: String, isPaywalled: Boolean ->
                    val uniqueIdVal = if (articleUniqueId.isBlank()) " " else articleUniqueId
                    val sectionnameVal = if (sectionName.isNotBlank()) sectionName else " "
                    val categoryVal = moduleId.ifBlank { sectionnameVal }
                    navController.navigate(route = Screens.ArticleScreen.route + "/" + articleGuid + "/" + feedGuid + "/" + listIndex + "/" + sectionIndex + "/" + subSection + "/" + sectionnameVal + "/" + categoryVal + "/" + uniqueIdVal + "/Navigation")
                },
                topicSelector = {
                    navController.navigate(Screens.TopicSelectorScreen.route)
                },
                navigateToScreen = { route ->
                    navController.navigate(route)
                },
                sectionName = it.arguments?.getString("sectionName"),
                subSectionName = if (it.arguments?.containsKey("subSectionName") == true) {
                    // A route built by string concatenation from a null value carries the text
                    // "null", which is mapped back to a real null here.
                    if (it.arguments?.getString("subSectionName") == "null") {
                        null
                    } else {
                        it.arguments?.getString("subSectionName")
                    }
                } else {
                    null
                }
            )
        }
        // Start destination without section arguments; its article callback builds the same route
        // as the section variant above.
        composable(Screens.LiveTab.route) {
            LiveScreen(
                selectedItem = { articleUniqueId: String, articleGuid: String, feedGuid: String, listIndex: Int, sectionIndex: Int, subSection: Int, sectionName: String, moduleId: String, isPaywalled: Boolean ->
                    val uniqueIdVal = if (articleUniqueId.isBlank()) " " else articleUniqueId
                    val sectionnameVal = if (sectionName.isNotBlank()) sectionName else " "
                    val categoryVal = moduleId.ifBlank { sectionnameVal }
                    navController.navigate(route = Screens.ArticleScreen.route + "/" + articleGuid + "/" + feedGuid + "/" + listIndex + "/" + sectionIndex + "/" + subSection + "/" + sectionnameVal + "/" + categoryVal + "/" + uniqueIdVal + "/Navigation")
                },
                topicSelector = {
                    navController.navigate(Screens.TopicSelectorScreen.route)
                },
                navigateToScreen = { route ->
                    navController.navigate(route)
                }
            )
        }
        // Unlike the live-tab callbacks, only the unique id is padded here; section name and
        // module id go into the route as given.
        composable(Screens.FeedScreen.route + "/{feedGuid}/{sectionName}") {
            val feedGuid = it.arguments?.getString("feedGuid")
            val sectionName = it.arguments?.getString("sectionName")

            FeedPage(
                feedGuid = feedGuid,
                sectionName = sectionName,
                onNavigateToArticle = { articleUniqueId: String, articleGuid: String, feedGuid: String, listIndex: Int, sectionIndex: Int, subSection: Int, sectionName: String, moduleId: String ->
                    val uniqueIdVal = if (articleUniqueId.isBlank()) " " else articleUniqueId
                    navController.navigate(route = Screens.ArticleScreen.route + "/" + articleGuid + "/" + feedGuid + "/" + listIndex + "/" + sectionIndex + "/" + subSection + "/" + sectionName + "/" + moduleId + "/" + uniqueIdVal + "/Navigation")
                }
            )

        }

        // Registers a custom tab route for every tab of type "subtabs"
        appConfig.tabs?.filterNotNull()?.toMutableList()?.forEach { tab ->
            if (tab.type == "subtabs") {
                // The tab name is fixed into the route pattern itself, so each tab of type
                // "subtabs" gets its own destination, for example CustomTabScreen.route +
                // "/sports/{json}/{guid}/{startPage}".
                composable(Screens.CustomTabScreen.route + "/" + tab.tabname + "/{json}/{guid}/{startPage}") {
                    val args = it.arguments
                    val url = args?.getString("json")
                    val sectionGuid = it.arguments?.getString("guid")
                    // When the key is absent the page defaults to "0"; a present value must parse
                    // as an integer, because toInt below throws otherwise.
                    val startPage = if (it.arguments?.containsKey("startPage") == true) {
                        it.arguments?.getString("startPage")
                    } else {
                        "0"
                    }

                    CustomTabScreen(
                        sectionGuid,
                        url,
                        navController,
                        startPage!!.toInt()
                    )
                }
            }
        }

        // Target of every article route built in this graph; the nine segments must keep the order
        // used by the callers above.
        composable(Screens.ArticleScreen.route + "/{articleGuid}/{feedguid}/{index}/{section}/{subsection}/{sectionname}/{category}/{uniqueId}/{navigationtype}") { backStackEntry ->
            val uniqueId = backStackEntry.arguments?.getString("uniqueId")
            // All path arguments arrive as strings and are converted or given defaults below.
            val articleGuid = backStackEntry.arguments?.getString("articleGuid")
            val feedGuid = backStackEntry.arguments?.getString("feedguid")
            val listIndex = backStackEntry.arguments?.getString("index")
            val sectionIndex = backStackEntry.arguments?.getString("section")
            val subSection = backStackEntry.arguments?.getString("subsection")
            val sectionname = backStackEntry.arguments?.getString("sectionname")
            val category = backStackEntry.arguments?.getString("category")
            val navigationtype = backStackEntry.arguments?.getString("navigationtype")
            // Missing numeric segments become 0, but a present non-numeric one makes toInt throw;
            // ids default to a space while names and the unique id default to an empty string.
            ArticleViewerScreen(
                uniqueId ?: "",
                articleGuid ?: " ",
                feedGuid ?: " ",
                listIndex?.toInt() ?: 0,
                sectionIndex?.toInt() ?: 0,
                subSection?.toInt() ?: 0,
                sectionname ?: "",
                category ?: "",
                navigationtype ?: "",
                navController,
                { galleryJson, index ->

                    navController.navigate(route = Screens.GalleryScreen.route + "/" + galleryJson + "/" + sectionname + "/" + index)
                },
                {
                    // Back from the article pops to whichever screen navigated here.
                    navController.navigateUp()
                },
            )
        }

        composable(
            route = Screens.GalleryScreen.route + "/{imageJson}/{sectionname}/{imageIndex}"
        ) {
            // The gallery's path arguments are not read in this lambda; ImageGalleryScreen is
            // called with none.
            ImageGalleryScreen()
        }


        // Two puzzle destinations share the screen, this one with only an id, the next with an id
        // and a URL; a missing argument becomes an empty string.
        composable(route = Screens.PuzzleViewer.route + "/{puzzleId}") {
            val puzzleId = it.arguments?.getString("puzzleId") ?: ""
            SollaRioPuzzleScreen(
                puzzleId = puzzleId,
                context = LocalContext.current
            )
        }

        composable(route = Screens.PuzzleViewer.route + "/{puzzleId}/{puzzleUrl}") {
            val puzzleId = it.arguments?.getString("puzzleId") ?: ""
            val puzzleUrl = it.arguments?.getString("puzzleUrl") ?: ""
            SollaRioPuzzleScreen(
                puzzleId = puzzleId,
                puzzleUrl = puzzleUrl,
                context = LocalContext.current
            )
        }

        // Episode id, title and image travel as path segments and default to empty strings.
        composable(route = Screens.PodcastViewer.route + "/{episodeId}/{podcastTitle}/{podcastImage}") { navBackStackEntry ->
            val episodeId = navBackStackEntry.arguments?.getString("episodeId") ?: ""
            val podcastTitle = navBackStackEntry.arguments?.getString("podcastTitle") ?: ""
            val podcastImage = navBackStackEntry.arguments?.getString("podcastImage") ?: ""
            PodcastPlayerScreen(episodeId, podcastTitle, podcastImage)
        }

        // Takes no route arguments, only the current Android context.
        composable(route = Screens.DataCaptureScreen.route) {
            DataCaptureViewer(
                LocalContext.current
            )
        }

        // Reached from the live tab's topicSelector callback, with preferences enabled and the
        // same AppConfig the graph was built with.
        composable(route = Screens.TopicSelectorScreen.route) {
            TopicSelector(
                preferencesEnabled = true,
                appConfig = appConfig
            )
        }

        // Heading and subheading segments feed the loader's banner texts and default to empty
        // strings.
        composable(route = Screens.WebviewLoader.route + "/{url}/{heading}/{subheading}") { navBackStackEntry ->

            SollaRioWebviewLoaderScreen(
                url = navBackStackEntry.arguments?.getString("url") ?: "",
                bannerHeading = navBackStackEntry.arguments?.getString("heading") ?: "",
                bannerSubHeading = navBackStackEntry.arguments?.getString("subheading") ?: "",
                context = LocalContext.current
            )
        }

        // Unlike the other destinations, the URL is passed on as nullable rather than given a
        // default.
        composable(route = Screens.Webview.route + "/{url}") { navBackStackEntry ->
            SollaRioWebViewScreen(
                url = navBackStackEntry.arguments?.getString("url"),
                context = LocalContext.current
            )
        }
    }

}

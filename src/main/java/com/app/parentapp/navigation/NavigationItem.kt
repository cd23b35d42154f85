/*
 * Defines the fixed set of tabs the app knows, each pairing a navigation route with the type
 * string that identifies it in config. It also provides the helper that turns one of these tabs
 * into the SDK's TopNavigationItem, with a title and icons supplied from config.
 */
package com.app.parentapp.navigation

import com.sollario.livesdk.navigation.Screens
import com.sollario.livesdk.navigation.TopNavigationItem

/** A tab of the app: where it goes and the config type that names it; a config tab adds its name and icons. */
open class NavigationItem(
    val route: String,
    val type: String,
    val title: String = "",
    val tabIcon: String? = null,
    val darkTabIcon: String? = null
) {
    object Live : NavigationItem("SDKROUTE", "live")
    object Editions : NavigationItem(Screens.EditionsTab.route, "editions")
    object Play : NavigationItem(Screens.PlayTab.route, "play")
    /**
     * Watch shares Play's route, so both open PlayScreen and only the type differs.
     */
    object Watch : NavigationItem(Screens.PlayTab.route, "watch")
    object MyContent : NavigationItem(Screens.MyContentTab.route, "mycontent")
    /**
     * The five segments fill paywall, myaccount, contentAccessLevel, uniqueId and subscription in
     * AppNavHost's order. Settings thus opens with every flag false and both strings set to none.
     */
    object Settings : NavigationItem("${Screens.SettingsTab.route}/false/false/none/none/false", "settings")
    object TopicSelector : NavigationItem(Screens.TopicSelectorScreen.route, "topics")
    object Search : NavigationItem(Screens.SearchScreen.route, "search")
    object Podcast : NavigationItem(Screens.PodcastScreen.route, "podcast")
    object Puzzles : NavigationItem(Screens.WebviewPuzzle.route, "puzzles")

    companion object {
        /**
         * A getter, so each read builds a new list in this order.
         */
        val all get() = listOf(Live, Editions, Play, Watch, MyContent, Settings, TopicSelector, Search, Podcast, Puzzles)
    }
}

/**
 * The route and type come from the item, and the title and icons from the arguments. The last
 * field is always null.
 */
fun convertToTopBarItem(item: NavigationItem, value: String?, tabIcon: String?, darkTabIcon: String?) =
    TopNavigationItem(item.route, item.type, value, tabIcon, darkTabIcon, null)

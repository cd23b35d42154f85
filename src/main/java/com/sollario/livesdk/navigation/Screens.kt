/*
 * Names each navigation destination by a fixed route string. Every screen is a data object, so a
 * destination is compared and matched by its route.
 */
package com.sollario.livesdk.navigation

sealed class Screens(val route: String) {
    data object LiveTab : Screens("live")
    data object EditionsTab : Screens("editions")
    data object PlayTab : Screens("play")
    data object MyContentTab : Screens("mycontent")
    data object SettingsTab : Screens("settings")
    data object SearchScreen : Screens("search")
    data object PodcastScreen : Screens("podcasts")
    data object PodcastViewer : Screens("podcast")
    data object OnBoardScreen : Screens("onboard")
    data object DataUsageScreen : Screens("datausage")
    data object DataCaptureScreen : Screens("datacapture")
    data object TopicSelectorScreen : Screens("topics")
    /**
     * CustomTabScreen uses this route as a prefix and appends the article's arguments as path
     * segments.
     */
    data object ArticleScreen : Screens("article_screen")
    data object GalleryScreen : Screens("gallery")
    data object FeedScreen : Screens("feed")
    data object CustomTabScreen : Screens("customtab")
    data object PuzzleViewer : Screens("puzzle")
    data object WebviewPuzzle : Screens("webviewpuzzle")
    data object Webview : Screens("webview")
    data object WebviewLoader : Screens("webviewloader")
}

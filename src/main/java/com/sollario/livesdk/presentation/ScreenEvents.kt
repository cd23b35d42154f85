/*
 * Holds the events that view models emit to their screens. Each event carries what the collector
 * needs to navigate or to update the UI. Events without fields are data objects, so every use is
 * the same instance; ShowError is a class, so each instance is a separate object. MyContentScreen,
 * for example, acts only on Navigate and ignores the rest.
 */
package com.sollario.livesdk.presentation

import com.sollario.livesdk.appconfig.AppConfig
import com.sollario.livesdk.appconfig.SectionWidgetItem

/** Not sealed: collectors handle only the events that concern them. */
abstract class ScreenEvents {
    class ConfigDownloaded(val appConfig: AppConfig) : ScreenEvents()
    class ShowSnackbar(val message: String) : ScreenEvents()
    class Navigate(val route: String) : ScreenEvents()
    class ShowError : ScreenEvents()
    /**
     * Carries the article's JSON itself along with its id and section.
     */
    class NavigateToSingleArticle(val articleId: String, val json: String, val sectionName: String, val category: String) :
        ScreenEvents()
    /**
     * Locates an article by feed guid and by its index, section and subsection positions;
     * showPaywall says whether the paywall goes first.
     */
    class NavigateToArticle(
        val uniqueId: String, val feedGuid: String, val index: Int, val section: Int, val subsection: Int,
        val sectionName: String, val category: String, val showPaywall: Boolean
    ) : ScreenEvents()
    data object OnAdded : ScreenEvents()
    data object OnRemoved : ScreenEvents()
    /**
     * The widget is nullable when the locked item has none.
     */
    class OnLocked(val index: Int, val widget: SectionWidgetItem?) : ScreenEvents()
    class OpenImageBrowser(val imageData: String, val index: Int) : ScreenEvents()
    class OnWidgetSelected(
        val articleId: String, val articleUrl: String, val canonicalUrl: String, val articleIndexInWidget: Int,
        val articleIndex: Int, val widgetIndex: Int, val sectionName: String, val subSectionName: String,
        val isChapter: Boolean
    ) : ScreenEvents()
    data object OnNetworkResponse : ScreenEvents()
    /**
     * imageIndex is a String, which matches ImageGalleryScreen reading its index argument as a
     * string.
     */
    class NavigateToGallery(val imageJson: String, val imageIndex: String) : ScreenEvents()
    class NavigateToInSectionArticle(val index: Int) : ScreenEvents()
    class NavigateToMostReadArticle(
        val articleId: String, val feedGuid: String, val index: Int, val section: Int, val subsection: Int,
        val sectionName: String, val category: String, val uniqueId: String
    ) : ScreenEvents()
}

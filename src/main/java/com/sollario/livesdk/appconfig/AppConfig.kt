/*
 * Models the app configuration as data classes whose fields are nullable and default to null. Tabs
 * for the bottom bar, the settings screen and the header's two sides all use TabsItem. Sections
 * hold nested DataItem lists, which sectionInfo indexes into. SectionInfo then strips the names
 * down to ASCII letters and digits, optionally keeping hyphens.
 */
package com.sollario.livesdk.appconfig

import com.sollario.livesdk.data.model.PuzzleItem
import com.sollario.livesdk.navigation.TopNavigationItem

/**
 * Every list here may be null or contain null entries, and callers filter them out with orEmpty
 * and filterNotNull.
 */
data class AppConfig(
    val app: App? = null,
    val localisation: Localisation? = null,
    val header: Header? = null,
    val tabs: List<TabsItem?>? = null,
    val settingstabs: List<TabsItem?>? = null,
    val sections: List<SectionsItem>? = null,
    val subscriptions: Subscriptions? = null,
    val mostReadSectionWidget: SectionWidgetItem? = null,
    val puzzles: List<PuzzleItem>? = null
) {
    /**
     * Names and positions of a subsection and its parent section, for advert targeting. With no
     * arguments it describes the first subsection of the first section; null when the config has
     * no such subsection.
     */
    fun sectionInfo(parentIndex: Int = 0, sectionIndex: Int = 0): SectionInfo? {
        // Out-of-range indexes return null through getOrNull instead of throwing.
        val parent = sections?.getOrNull(parentIndex) ?: return null
        val section = parent.data?.getOrNull(sectionIndex) ?: return null
        // Missing names become empty strings. For example, sections [{name "News", data [{name
        // "UK"}]}] with (0, 0) gives SectionInfo(0, 0, "News", "UK").
        return SectionInfo(parentIndex, sectionIndex, parent.name ?: "", section.name ?: "")
    }
}

data class App(
    val guid: String? = null,
    val theme: Theme? = null,
    val articlebaseurl: String? = null,
    val baseAdvertContentUrl: String? = null,
    val autoRefreshArticleTabSwitching: Boolean? = null,
    // The podcast's RSS feed, a path on the content server.
    val podcastfeed: String? = null,
    // The editions archive names each edition by its date.
    val archiveDateAsEditionName: Boolean? = null
)

data class Theme(
    val primaryfont: String? = null,
    val secondaryfont: String? = null,
    // Font name to the URL of its downloadable file.
    val fonts: Map<String, String>? = null,
    val themesettings: ThemeSettings? = null
)

data class ThemeSettings(
    val useSecondaryFont: Boolean? = null
)

data class Localisation(
    val defaultLanguage: String? = null
)

data class Header(
    val headerlogo: String? = null,
    val darkheaderlogo: String? = null,
    // Colors are "r,g,b" strings, as Util.stringToColor parses them.
    val backgroundcolor: String? = null,
    val buttoncolor: String? = null,
    val naturalheight: Int? = null,
    val lefttab: List<TabsItem?>? = null,
    val righttab: List<TabsItem?>? = null
)

/**
 * A tab's type picks its destination; SimpleBaseScreenViewModel compares it lowercased and treats
 * "subtabs" specially.
 */
data class TabsItem(
    val type: String? = null,
    val tabname: String? = null,
    val tabIcon: String? = null,
    val darkTabIcon: String? = null,
    // A "subtabs" tab: the content server path of its subtabs, and its section's guid.
    val url: String? = null,
    val guid: String? = null,
    /** The play tab's video feed. */
    val feedguid: String? = null
) {
    /**
     * The route is left empty: the caller picks the real destination from the type.
     */
    fun toTopBarNavigationIcon(): TopNavigationItem {
        // No icon resource is set; only the configured icon strings are passed on.
        return TopNavigationItem(
            route = "",
            type = type,
            value = tabname,
            tabIcon = tabIcon,
            darkTabIcon = darkTabIcon,
            tabIconResId = null
        )
    }
}

data class SectionsItem(
    val name: String? = null,
    val data: List<DataItem>? = null
)

data class Subscriptions(
    val datacaptureform: DataCaptureForm? = null
)

data class DataCaptureForm(
    val subhead: String? = null,
    val items: List<DataCaptureFormItem>? = null
)

data class DataCaptureFormItem(
    val key: String? = null,
    val label: String? = null,
    // "email" fields are checked as e-mail addresses; any other type as plain text.
    val type: String? = null,
    val required: Boolean? = null
)

/**
 * The indexes are kept exactly as given to sectionInfo, alongside the two raw names.
 */
data class SectionInfo(
    val parentIndex: Int,
    val sectionIndex: Int,
    val parentName: String,
    val sectionName: String
) {
    /**
     * Example: "Life & Style" becomes LifeStyle, and spaces are removed too.
     */
    fun sanitizedParentName(): String = parentName.replace(NOT_ALPHANUMERIC, "")

    fun sanitizedSectionName(): String = sectionName.replace(NOT_ALPHANUMERIC, "")

    /**
     * Keeps hyphens, so "Op-Ed" stays Op-Ed here but becomes OpEd in the plain form.
     */
    fun sanitizedParentNameAllowHyphens(): String = parentName.replace(NOT_ALPHANUMERIC_OR_HYPHEN, "")

    fun sanitizedSectionNameAllowHyphens(): String = sectionName.replace(NOT_ALPHANUMERIC_OR_HYPHEN, "")

    /**
     * Each regex is compiled once and shared by every instance.
     */
    private companion object {
        val NOT_ALPHANUMERIC = Regex("[^A-Za-z0-9]")
        val NOT_ALPHANUMERIC_OR_HYPHEN = Regex("[^A-Za-z0-9-]")
    }
}
